/*
 * Uses the writeKey string in three roles: as a prefix length when shifting offsets, as the
 * separator when joining values, and as the project key in a settings URL fetched over HTTP. kind
 * only affects toString.
 */
package com.eldetec.gg.allstar.common.utils

import androidx.compose.ui.text.input.q_2

import com.segment.analytics.kotlin.core.c_2

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Objects

class SettingsLoader : q_2 {
    val kind: Int
    val writeKey: String

    /**
     * This undoes b. With a 3-character writeKey, b(5) is 8 and a(8) is 5, and offsets below 3 map
     * to 0.
     */
    override fun a(offset: Int): Int {
        return if (offset < writeKey.length) {
            0
        } else {
            offset - writeKey.length
        }
    }

    override fun b(offset: Int): Int {
        return offset + writeKey.length
    }

    fun appendJoined(builder: StringBuilder, i: Iterator<Any>) {
        try {
            if (i.hasNext()) {
                // The separator goes only between items. With writeKey "-", the items a, 2 and c
                // join to "a-2-c", and no items give an empty string.
                builder.append(toCharSequence(i.next()))
                while (i.hasNext()) {
                    builder.append(writeKey).append(toCharSequence(i.next()))
                }
            }
        } catch (e: IOException) {
            // An IOException is rethrown as AssertionError, so callers of this method never see a
            // checked failure.
            throw AssertionError(e)
        }
    }

    fun join(iterable: Iterable<Any>): String {
        val i = iterable.iterator()
        val builder = StringBuilder()
        appendJoined(builder, i)
        return builder.toString()
    }

    fun toCharSequence(o: Any?): CharSequence {
        // A null item throws NullPointerException.
        Objects.requireNonNull(o)
        return if (o is CharSequence) o else o.toString()
    }

    fun fetchSettings(cdnHost: String): c_2 {
        val url = "https://$cdnHost/projects/$writeKey/settings"
        val mURL: URL
        try {
            mURL = URL(url)
        } catch (e: MalformedURLException) {
            throw IOException(url + "Attempted to use malformed url: ", e)
        }
        val connection = mURL.openConnection() as HttpURLConnection
        connection.apply {
            this.connectTimeout = 15000
            this.readTimeout = 201000
            this.setRequestProperty("User-Agent", "analytics-kotlin/1.10.1")
            this.doInput = true
            this.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        }

        // Reading responseCode sends the request. Any status other than 200 disconnects and throws
        // an IOException with the status and message.
        val status = connection.responseCode
        if (status != 200) {
            connection.disconnect()
            throw IOException("HTTP " + status + ": " + connection.responseMessage)
        }
        // If the input stream cannot be read, the error stream is used instead.
        val inputStream = try {
            connection.inputStream
        } catch (e: IOException) {
            connection.errorStream
        }
        return c_2(connection, inputStream, null)
    }

    override fun toString(): String {
        return when (kind) {
            4 -> "<$writeKey>"
            3 -> writeKey
            else -> super.toString()
        }
    }

    constructor(
        writeKey: String,
        kind: Int,
        delimiterPattern: Boolean
    ) {
        this.kind = kind;
        this.writeKey = writeKey;
    }

    constructor(writeKey: String,kind: Int) {
        this.kind = kind;
        this.writeKey = writeKey;
    }

    constructor( other: SettingsLoader) {
        // The copy keeps the writeKey but always sets kind to 1, so its toString falls back to the
        // default.
        this.kind = 1;
        this.writeKey = other.writeKey
    }
}
