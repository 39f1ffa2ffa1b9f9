/*
 * Binds the characters list to rows inflated from item_character: each ViewHolder finds its image
 * and text views once, onBindViewHolder refills them from the item at that position, and each
 * holder gets its click listener only once, when it is created.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarelia.voice_changer.R
import listeners.OnCharacterSelectListener
import models.CharacterItem

/**
 * Shows each character's picture and name; a tap hands its position to the listener.
 */
class CharacterAdapter(
    val characters: ArrayList<CharacterItem>,
    val listener: OnCharacterSelectListener
) : RecyclerView.Adapter<CharacterAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val picture: ImageView = view.findViewById(R.id.imageViewCharacter)!!
        val name: TextView = view.findViewById(R.id.textViewCharacterName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_character, parent, false)
        val holder = ViewHolder(view)
        // The position is read at tap time rather than captured here, because a recycled holder
        // later shows other items.
        view.setOnClickListener { listener.onCharacterSelected(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.picture.setImageResource(characters[position].picture)
        holder.name.text = characters[position].name
    }

    override fun getItemCount() = characters.size
}
