/*
 * Receives the adapter position of a tapped character, as CharacterAdapter passes it.
 */
package listeners

interface OnCharacterSelectListener {
    fun onCharacterSelected(position: Int)
}
