package models

import android.speech.tts.Voice

/**
 * A character and the voice it speaks with. Every voice name is an English one, so the language
 * is fixed.
 */
data class CharacterItem(
    val name: String,
    val picture: Int,
    val voiceName: String,
    val country: String,
    val requiresNetwork: Boolean,
    val features: Set<String>,
    val pitch: Float,
    val speechRate: Float
) {
    val language = "en"
    val quality = Voice.QUALITY_NORMAL
    val latency = Voice.LATENCY_NORMAL
}
