package com.galravo.qawazbilling

/**
 * An exception to be thrown if
 * user tries to perform action that is only allowed for pro users
 */
object UserNotProException : Exception("Something")
