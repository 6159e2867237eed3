/*
 * Declares two composable lambdas with empty bodies, so invoking either draws nothing.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.auth.login

import androidx.compose.runtime.Composable

val forgotPasswordAlertLambda1: @Composable () -> Unit = {}

val forgotPasswordAlertLambda2: @Composable () -> Unit = {}
