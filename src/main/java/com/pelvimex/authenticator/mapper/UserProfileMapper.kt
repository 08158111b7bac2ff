/*
 * Declares UserProfileMapper, a class that has no members.
 */
package com.pelvimex.authenticator.mapper

class UserProfileMapper {
}
