/*
 * Inflates the purchase layout through view binding and wires up its close button. onCreate must
 * set mBinding before initListeners runs, because the listener setup reads it. A tap on close only
 * sets the public showAds flag to true.
 */
package com.dorrolia.map.ui.main.inapppurchase

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity

import com.dorrolia.map.databinding.ActivityPurchaseBinding

class PurchaseActivity : AppCompatActivity() {

    lateinit var mBinding: ActivityPurchaseBinding
    private var retryAttempt = 0.0
    var showAds: Boolean = false
    val dialog = DialogShowingAds.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPurchaseBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)

        initListeners()
    }

    private fun initListeners() {
        mBinding.imageViewClose.setOnClickListener {
            showAds = true

        }
    }


}
