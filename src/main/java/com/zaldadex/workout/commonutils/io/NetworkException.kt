package com.zaldadex.workout.commonutils.io

/**
 * Open for subclassing; the message is always "network error".
 */
open class NetworkException : Exception("network error")
