package app.onboarding.viewmodel

/**
 * The current visible step of view tree of [FirstActivity]
 *
 * @see FirstActivity
 */
enum class FirstStep {

    /**
     * Initial value of FirstViewModel.step; the activity moves through the steps via setState.
     */
    Languages,

    Invitation,

    Splash,

    Done
}
