/*
 * Enumerates three paywall feature constants: download, mobile and remix.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel

enum class PaywallFeatures {
    FREE_ENGAGED_DOWNLOAD,
    FREE_ENGAGED_MOBILE,
    FREE_ENGAGED_REMIX
}
