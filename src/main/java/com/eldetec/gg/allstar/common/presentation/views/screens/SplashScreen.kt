/*
 * Shows a splash screen with the app logo centred above a looping Lottie loading animation, on the
 * theme's background colour. SplashScreen only delegates to SplashScreenContent. On entering
 * composition, the content logs a screen view through AnalyticsTracker and sets tab visibility to
 * true on the view model read from the localClipsPagerViewModel composition local. When the screen
 * leaves composition, it sets that visibility back to false.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.eldetec.gg.allstar.localClipsPagerViewModel
import com.eldetec.gg.allstar.R
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.AnalyticsTracker

@Composable
fun SplashScreen() {
    SplashScreenContent()
}

@Composable
fun SplashScreenContent() {
    val context = LocalContext.current
    // The delegated composition stays null until the raw resource is parsed, and LottieAnimation
    // draws nothing while it is null.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))
    val viewModel = localClipsPagerViewModel.current

    // The constant key runs this block once per entry into composition, not on each recomposition.
    // The block is cancelled if the screen leaves first.
    LaunchedEffect(true) {
        AnalyticsTracker.getInstance(context).trackScreen("Splash Screen")
        viewModel.setTabVisible(true)
    }

    // This is the counterpart of the LaunchedEffect, so any way of leaving the screen resets tab
    // visibility to false.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.setTabVisible(false)
        }
    }

    // The Box centres the column on both axes, and the column only wraps its two children.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier
                    .width(162.dp)
                    .height(48.dp),
                painter = painterResource(id = R.drawable.ic_app_logo_white),
                contentDescription = stringResource(id = R.string.app_logo)
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Crop scales the animation to fill the 84x42 dp area, and the clip trims what
            // overflows. It loops until the screen is disposed.
            LottieAnimation(
                modifier = Modifier
                    .width(84.dp)
                    .height(42.dp)
                    .clip(RectangleShape)
                    .semantics {
                        // This is a fixed, non-localized label exposed through semantics.
                        contentDescription = "LoadingAnimation"
                    },
                composition = composition,
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop,
            )
        }
    }
}
