package app.trigger

/**
 * A trigger that asks for nothing: the screens take it as handled and do no work for it.
 */
object NoOpTrigger : Trigger(Trigger.currentValue.also { Trigger.currentValue = it + 1 })
