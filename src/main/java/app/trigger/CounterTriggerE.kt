/*
 * Claims the next Trigger number on first access and advances the shared counter.
 */
package app.trigger

object CounterTriggerE : Trigger(Trigger.currentValue.also { Trigger.currentValue = it + 1 })
