/*
 * Claims the next Trigger number on first access and advances the shared counter.
 */
package app.trigger

object CounterTriggerD : Trigger(Trigger.currentValue.also { Trigger.currentValue = it + 1 })
