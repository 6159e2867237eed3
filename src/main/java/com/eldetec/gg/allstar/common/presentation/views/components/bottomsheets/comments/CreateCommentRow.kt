/*
 * Renders a rounded comment bar: a multi-line text field and a circular send button side by side.
 * Both share the caller's MutableState, so the field writes each edit into it and the button reads
 * it, hands it to onSend, then clears it. All colors come from LocalColors, and the field switches
 * to its disabled colors when no token is cached.
 */
package com.eldetec.gg.allstar.common.presentation.views.components.bottomsheets.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.common.theme.LocalColors
import com.eldetec.gg.allstar.common.utils.isNotNullOrEmpty

@Composable
fun CreateCommentRow(comment: MutableState<String>, onSend: (String) -> Unit, modifier: Modifier = Modifier) {
	// The clip comes first, so the background drawn after it with RectangleShape is cut to the
	// 24dp rounded outline. Reversing the order would paint square corners.
	Row(modifier = modifier
			.clip(RoundedCornerShape(24.dp))
			.background(LocalColors.current.backgroundColor, shape = RectangleShape)
			.wrapContentHeight()
			.fillMaxWidth(),
		verticalAlignment = Alignment.CenterVertically) {
		// Each keystroke replaces comment.value, so the caller sees the text as it is typed.
		// weight(1f) gives the field the row width left after the send button: 28dp plus 8dp end
		// padding, so the field gets the row width minus 36dp. maxLines caps the field at 20
		// lines.
		OutlinedTextField(value = comment.value, onValueChange = { text -> comment.value = text },
			modifier = Modifier
				.weight(1f)
				.fillMaxWidth(), placeholder = { Text("Input comment") },
			// Commenting is only enabled when a token is cached
			enabled = AppConfig.cachedToken.isNotNullOrEmpty(),
			textStyle = LocalTextStyle.current.copy(fontSize = 16.sp,
				fontFamily = FontFamily(Font(2131296269, FontWeight.Normal))),
			keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
			maxLines = 20,
			colors = OutlinedTextFieldDefaults.colors(
				focusedTextColor = LocalColors.current.outlineColor,
				unfocusedTextColor = LocalColors.current.secondaryColor,
				focusedContainerColor = LocalColors.current.backgroundColor,
				unfocusedContainerColor = LocalColors.current.backgroundColor,
				unfocusedTrailingIconColor = LocalColors.current.secondaryColor,
				focusedLabelColor = LocalColors.current.secondaryColor,
				unfocusedPlaceholderColor = LocalColors.current.secondaryColor,
				unfocusedBorderColor = LocalColors.current.backgroundColor,
				disabledBorderColor = LocalColors.current.backgroundColor,
				focusedPlaceholderColor = LocalColors.current.primaryColor,
				focusedLeadingIconColor = LocalColors.current.primaryColor,
				focusedBorderColor = LocalColors.current.primaryColor,
				focusedTrailingIconColor = LocalColors.current.primaryColor,
				unfocusedLeadingIconColor = LocalColors.current.secondaryColor,
				errorBorderColor = LocalColors.current.errorColor,
				unfocusedLabelColor = LocalColors.current.secondaryColor,
				disabledPlaceholderColor = LocalColors.current.secondaryColor,
				disabledTextColor = LocalColors.current.secondaryColor,
				cursorColor = LocalColors.current.accentColor,
			))
		// The same state object is passed on so the button sends exactly what the field shows.
		SendIcon(onSend, comment)
	}
}

/**
 * A 28dp accent-colored circle that sends the current text on tap. Empty or blank text is passed
 * to onSend unchanged.
 */
@Composable
fun SendIcon(onSend: (String) -> Unit, comment: MutableState<String>) {
	// Padding is applied before size, so the 28dp circle sits 8dp in from the row's end and is
	// raised 14dp from its vertically centered position.
	Box(modifier = Modifier
			.padding(end = 8.dp, bottom = 14.dp)
			.size(28.dp)
			.clip(CircleShape)
			.background(LocalColors.current.accentColor, shape = RectangleShape)
			.clickable {
				// onSend must run before the reset on the next line, or it would receive an empty
				// string.
				onSend(comment.value)
				comment.value = ""
			}, contentAlignment = Alignment.Center) {
		Icon(Icons.Filled.ArrowUpward,
			stringResource(2131886214),
			tint = LocalColors.current.outlineColor)
	}
}
