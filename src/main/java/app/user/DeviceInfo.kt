package app.user

/** The device fields sent with analytics events (ClipsPagerViewModel.buildDeviceInfo). */
data class DeviceInfo(
    val user: String,
    val device: String,
    val model: String,
    val board: String,
    val display: String,
    val hardware: String,
    val arch: String,
    val sdkInt: Int,
    val release: String,
)
