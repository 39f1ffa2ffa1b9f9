/*
 * Inflates activity_select_character with no parent and resolves its three views once, during
 * construction; the !! makes a layout lacking any of those ids throw NullPointerException as soon
 * as the binding is made, not at first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarelia.voice_changer.R
import com.google.android.gms.ads.AdView

/**
 * The views of activity_select_character.xml that SelectCharacterActivity uses.
 */
class ActivitySelectCharacterBinding private constructor(val root: View) {
    val bannerCharacter: AdView = root.findViewById(R.id.bannerCharacter)!!
    val recyclerViewSelectCharacterLinear: RecyclerView = root.findViewById(R.id.recyclerViewSelectCharacterLinear)!!
    val selectCharacterBackButton: View = root.findViewById(R.id.selectCharacterBackButton)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivitySelectCharacterBinding(inflater.inflate(R.layout.activity_select_character, null, false))
    }
}
