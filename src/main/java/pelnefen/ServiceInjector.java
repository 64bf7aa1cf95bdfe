/*
 * Puts the given BirthdayHost into the fragment's host field.
 */
package pelnefen;

public final class ServiceInjector {

    public static void injectService(AgeRequestFragment instance,
                                     AgeRequestFragment.BirthdayHost viewModel) {
        instance.host = viewModel;
    }
}
