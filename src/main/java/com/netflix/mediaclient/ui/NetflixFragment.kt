/*
 * Sets the fragment's view background to an image loaded with Glide, picking the path by screen
 * orientation. Every string passed to Glide or the log first goes through decodeString, which XORs
 * it against a key stream built once and cached in the companion.
 */
package com.netflix.mediaclient.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ViewBackgroundTarget

open class NetflixFragment : Fragment() {
	
	/**
	 * Runs after the view exists so ViewBackgroundTarget can wrap it; an exception from building
	 * the load is caught and logged, not rethrown.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		try {
			val path = decodeString(if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "" else "")
			Glide.with(this).load(path).into(ViewBackgroundTarget(view))
		} catch (e: Exception) {
			Log.error(decodeString(""), decodeString(""))
		}
	}
	

	companion object {
		const val BG_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Portrait.jpg"
		const val BG_LANDSCAPE_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Landscape.jpg"
		const val TAG = "NetflixFragment_TAG"

		@JvmField
		var decodeKey: CharArray? = null

		// XOR-decodes s against a lazily built key stream.
		@JvmStatic
		fun decodeString(s: String): String {
			if (decodeKey == null) {
				decodeKey = CharArray(Short.MAX_VALUE.toInt())
				var pkg = 3

				// Each key entry depends on the previous step value, so entries must be generated
				// in order from index zero.
				for (i in 0 until decodeKey!!.size) {
					val mix = (pkg xor i)
					// The result always falls in 0..62; at i=0, mix = 3 xor 0 = 3 and step =
					// (3+3+80) % 63 = 23, so key[0] is 23.
					val step = (pkg + mix + 80) % 63
					decodeKey!![i] = step.toChar()
					pkg = step
				}
			}

			val output = CharArray(s.length)
			val pk = s.toCharArray()
			for (i in s.indices) {
				val rawIter = i
				// XOR is its own inverse, so running a string through decodeString twice returns
				// the original.
				output[i] = (pk[rawIter].code xor decodeKey!![i].code).toChar()
			}

			return String(output)
		}
	}
}
