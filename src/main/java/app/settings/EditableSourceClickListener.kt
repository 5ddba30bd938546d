/*
 * Saves the code typed into the search box as the editable source. Input that is empty after
 * cleanup gets an error toast. Otherwise the code is written to the adapter's store, and then the
 * list is refreshed, the settings dialog is flagged to reload and the shared sources list is
 * republished. Last, a confirmation toast is shown and the keyboard is hidden.
 */
package app.settings

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.binding.SearchResultsBinding
import app.player2.SourcesAdapter
import com.drarito.tv.R

class EditableSourceClickListener(
    private val binding: SearchResultsBinding,
    private val fragment: SourcesFragment,
    private val adapter: SourcesAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        val editText = binding.editText
        // Trimming and then removing every space turns input such as " ab 12 " into "ab12"; tabs
        // inside the text are kept.
        val code = editText.text.toString().trim().replace(" ", "")

        when {
            code.isEmpty() -> Toast.makeText(
                fragment.requireActivity(),
                R.string.error_enter_text,
                Toast.LENGTH_SHORT
            ).show()

            else -> {
                val nullName: String? = if (code.isBlank()) null else code
                val editor = adapter.store.editor
                editor.putString("EDITABLE_SOURCE", nullName)
                // apply() stores the change in memory at once and writes it to disk in the
                // background.
                editor.apply()

                adapter.notifyDataSetChanged()
                // This flag tells SettingsDialogFragment that the playlist must be reloaded.
                SettingsDialogFragment.playlistChanged = true
                SourcesFragment.sources = adapter.sourcesList

                Toast.makeText(
                    fragment.requireActivity(),
                    "Your Code '" + code + "' Is Added",
                    Toast.LENGTH_SHORT
                ).show()

                val imm =
                    fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
            }
        }

    }
}
