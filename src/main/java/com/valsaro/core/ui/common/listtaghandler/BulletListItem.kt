package com.valsaro.core.ui.common.listtaghandler

/**
 * This is the bullet list item.
 */
class BulletListItem : Mark
