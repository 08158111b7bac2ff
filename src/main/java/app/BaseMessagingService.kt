package app

import com.google.firebase.messaging.FirebaseMessagingService

open class BaseMessagingService : FirebaseMessagingService()
