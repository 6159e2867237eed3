package com.eldetec.gg.allstar

import android.app.Application

/**
 * The application base that Hilt's processor would generate for AllstarApp (written by hand: the
 * build runs no annotation processing).
 */
abstract class BaseApplication : Application()
