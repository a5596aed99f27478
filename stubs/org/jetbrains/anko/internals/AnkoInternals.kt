// Stand-in for Anko's AnkoInternals (not served here): starts an activity with the pairs as intent extras.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

object AnkoInternals {
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        for ((key, value) in params) putExtra(intent, key, value)
        ctx.startActivity(intent)
    }

    // Each value goes in by its type, so the matching getXxxExtra reads it back
    @Suppress("UNCHECKED_CAST")
    private fun putExtra(intent: Intent, key: String, value: Any?) {
        // Anko itself throws AnkoException on an unsupported type and has no List case, so an
        // ArrayList goes in there as Serializable.
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            // A list of Parcelable (also a Kotlin List) becomes a Parcelable ArrayList
            is List<*> -> when {
                value.all { it is Parcelable } -> intent.putParcelableArrayListExtra(key, ArrayList(value as List<Parcelable>))
                else -> intent.putExtra(key, ArrayList(value))
            }
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
}
