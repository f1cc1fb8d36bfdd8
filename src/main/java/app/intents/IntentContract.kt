package app.intents

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * Describes how to start a component through an [Intent] and how to read back what it returns.
 *
 * @param I Input type given to the component that is started.
 * @param O Output type read back from the component.
 */
abstract class IntentContract<in I, out O> {

    /**
     * Creates the intent that starts the component for the given input.
     *
     * @param context context used to build the intent
     * @param input data describing what the component should do
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Converts a result code and the returned intent into an output of type [O].
     *
     * @param intent intent returned by the component, may be `null`
     */
    abstract fun getSynchronousResult(resultCode: Int, intent: Intent?): O?

    /**
     * Returns a result that is known without starting the component, or `null` when the component has to be started.
     *
     * @param context the context that can be used for the check
     * @param input the input the component would be started with
     */
    open fun parseResult(context: ComponentActivity, input: I): ContactHelper? = null

}
