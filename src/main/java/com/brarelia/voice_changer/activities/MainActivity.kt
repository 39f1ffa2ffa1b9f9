/*
 * Inflates activity_main and wires buttonPlay: every click launches a new main-thread coroutine in
 * lifecycleScope that runs runPlayCoroutine, so its suspending steps do not block the UI and are
 * cancelled when the activity is destroyed.
 */
package com.brarelia.voice_changer.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.prank.actions.runPlayCoroutine
import com.brarelia.voice_changer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The launcher: Play shows the interstitial, then the character list.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.buttonPlay)!!.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                runPlayCoroutine()
            }
        }
    }
}
