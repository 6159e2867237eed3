/*
 * Builds a full-screen preferences dialog in Compose with a top bar, a row whose button opens the
 * system notification settings for this app, and a list of titled switches with descriptions. The
 * caller owns a Boolean MutableState, and the top bar's navigation icon writes false into it. The
 * screen never reads that value, so the caller must stop composing the dialog when it turns false.
 * Switch states stay local to each row and reach nothing else. All colors are read from
 * LocalColors.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.presentation.views.screens.notifications.NotificationSettingsScreenComposables.leadingIconSized

/**
 * The empty onDismissRequest means back presses and outside taps do nothing, so in this code the
 * only way out is the top bar icon. usePlatformDefaultWidth = false lifts the platform width
 * limit, which lets the fillMaxSize column below cover the whole screen.
 */
@Composable
fun NotificationSettingsScreen(showNotificationSettings: MutableState<Boolean>) {

    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),

    ) {
        Column(
            modifier = Modifier
                .background(LocalColors.current.surfaceColor)
                .fillMaxSize()
        ) {
            // The caller's state object is passed through unchanged, so the icon click inside the
            // bar flips the same flag the caller watches.
            PreferencesTopAppBar(showNotificationSettings)

            // Each item emits two stacked rows: a fixed-height title row with its control, then a
            // description row. The end padding here is smaller than the start padding, which
            // leaves room for the right-aligned controls.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 16.dp, end = 8.dp)
            ) {
                item {
                    ButtonRow(
                        title = "Register For Push Notifications",
                        description = "Use this to enable Remote Push Notifications to your device."
                    )
                }
                // enabled = false draws this switch greyed out and ignores taps. It still shows
                // its remembered checked value, which starts as true.
                item {
                    SwitchRow(
                        title = "Item 1",
                        description = "Content",
                        enabled = false,
                    )
                }
                item {
                    SwitchRow(
                        title = "Item 2",
                        description = "Blah Blah Blah...",
                        enabled = true,
                    )
                }
                item {
                    SwitchRow(
                        title = "Item 3",
                        description = "Loops of Information",
                        enabled = true,
                    )
                }
                item {
                    SwitchRow(
                        title = "Push Notifications",
                        description = "Use this to enable Remote Push Notifications to your device.",
                        enabled = true,
                    )
                }
            }
        }
    }
}

/**
 * The navigation icon click writes false into the given state. With the default argument, that
 * write goes to a new state object that no caller holds.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferencesTopAppBar(showNotificationSettings: MutableState<Boolean> = mutableStateOf(false)) {
    // The container and scrolled container colors are transparent, so the background set on the
    // modifier shows through, including after list content scrolls beneath the bar.
    TopAppBar(
        title = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "Preferences",
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        },
        modifier = Modifier
            .background(LocalColors.current.backgroundColor),
        navigationIcon = {
            IconButton(
                onClick = {
                    showNotificationSettings.value = false
                },
            ) {
                Icon(
                    imageVector = Icons.Default.NotificationsActive,
                    contentDescription = "Notification Preferences",
                    tint = LocalColors.current.accentColor,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent,
            navigationIconContentColor = LocalColors.current.accentColor,
            titleContentColor = LocalColors.current.accentColor,
            actionIconContentColor = LocalColors.current.accentColor
        )
    )
}

/**
 * The launcher callback discards the ActivityResult, so coming back from the settings page changes
 * nothing on this screen.
 */
@Composable
fun ButtonRow(
    title: String,
    description: String
) {
    val context = LocalContext.current
    // The launcher has to be registered during composition, which is why it is created here rather
    // than inside onClick, where only launch is called.
    val activityResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { _: ActivityResult ->  }

    // The fixed 24dp height matches the title row in SwitchRow, so all items line up. SpaceBetween
    // pushes the button to the right edge.
    Row(
        modifier = Modifier
            .padding(top = 0.dp, bottom = 0.dp)
            .height(24.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title,
            color = LocalColors.current.accentColor,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269, FontWeight.Bold)),
        )
        IconButton(
            onClick = {
                val settingsIntent = Intent().apply {
                    // Opens the per-app notification settings page rather than a page owned by
                    // this app.
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // FLAG_ACTIVITY_NEW_TASK starts the settings page in a separate task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The package name is put under two keys, the string-keyed extra and
                    // Settings.EXTRA_APP_PACKAGE. Along with the uid, this lets the settings
                    // screen find the app whichever key it reads.
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo.uid)
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
                activityResultLauncher.launch(settingsIntent)
            }
        ) {
            leadingIconSized()
        }
    }
    // end = 50.dp keeps long descriptions out of the column where the button or switch sits.
    // bottom = 16.dp spaces this item from the next one.
    Row(
        modifier = Modifier
            .padding(top = 0.dp, end = 50.dp, bottom = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = description,
            color = LocalColors.current.outlineColor,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(2131296269, FontWeight.Bold)),
        )
    }
}

/**
 * checkedState is held with remember, so it lives only while this row is composed. LazyColumn may
 * drop rows that scroll out of view, and such a row comes back checked because the initial value
 * is true. Nothing outside reads the value.
 */
@Composable
fun SwitchRow(
    title: String,
    description: String,
    enabled: Boolean,
) {
    val checkedState = remember { mutableStateOf(true) }

    Row(
        modifier = Modifier
            .padding(top = 0.dp, bottom = 0.dp)
            .height(24.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title,
            color = LocalColors.current.accentColor,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(2131296269, FontWeight.Bold)),
        )
        // Each switch state gets its own thumb and track color from LocalColors. The 8dp top
        // padding shifts the switch down inside the 24dp title row.
        Switch(
            checked = checkedState.value, // Checked state variable
            onCheckedChange = { isChecked -> // Lambda to update the checked state
                checkedState.value = isChecked
            },
            modifier = Modifier
                .padding(top = 8.dp),
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = LocalColors.current.accentColor,
                checkedTrackColor = LocalColors.current.highlightColor,
                uncheckedThumbColor = LocalColors.current.outlineColor,
                uncheckedTrackColor = LocalColors.current.mutedColor,
            ),
        )
    }
    Row(
        modifier = Modifier
            .padding(top = 0.dp, end = 50.dp, bottom = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = description,
            color = LocalColors.current.outlineColor,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(2131296269, FontWeight.Bold)),
        )
    }
}

/**
 * The state starts as true, and the preview renders the full dialog with its rows.
 */
@Preview
@Composable
private fun NotificationsScreenPreview() {
    val showNotificationSettings = remember { mutableStateOf(true) }
    NotificationSettingsScreen(showNotificationSettings)
}
