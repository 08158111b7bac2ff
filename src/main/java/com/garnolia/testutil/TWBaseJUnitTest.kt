package com.garnolia.testutil

/**
 * Base class for plain JUnit tests.
 */
open class TWBaseJUnitTest
