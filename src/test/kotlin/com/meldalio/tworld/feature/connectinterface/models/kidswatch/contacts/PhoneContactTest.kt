package com.meldalio.tworld.feature.connectinterface.models.kidswatch.contacts

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneContactTest {

    @Test
    fun aContactKeepsItsNameAndNumberThroughAParcel() {
        val contact = PhoneContact().apply { name = "Sam"; phoneNumber = "2065550100" }
        val parcel = Parcel.obtain().apply { writeParcelable(contact, 0); setDataPosition(0) }
        val back = parcel.readParcelable<PhoneContact>(PhoneContact::class.java.classLoader)!!
        assertEquals("Sam" to "2065550100", back.name to back.phoneNumber)
    }
}
