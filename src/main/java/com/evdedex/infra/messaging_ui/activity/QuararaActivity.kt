package com.evdedex.infra.messaging_ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity a quarara call runs in; QuararaFragment closes it, or drops its task when it is in
 * picture-in-picture, when the call ends.
 */
open class QuararaActivity : AppCompatActivity()
