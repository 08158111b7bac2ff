/*
 * Named constants in nested holders. Graphics holds the values BitmapUtil uses for dashed borders
 * and badge layout. Reg.EMOJ is the emoji pattern AppUtils matches names against.
 */
package com.meldalio.tworld.twcore.utils

class Constant {

    class Graphics {

        object Colors {
        }

        object Dimensions {
        }

        object Params {
        }

        companion object {

            /**
             * Number of dash periods around a dashed initials border.
             */
            const val NUM_DASHES = 20

            const val BADGE_BITMAP_1_PIXEL = 1

            const val BADGEICON_BOUND_LEFT = 0
            const val BADGEICON_BOUND_TOP = 0

            /**
             * Fractions of the badge width and height added to the marker size to form the overlay
             * canvas.
             */
            const val BADGEICON_WIDTH_DISTANCE : Double = 0.75
            const val BADGEICON_HEIGHT_DISTANCE : Double = 0.75

            /**
             * Marker's downward offset as a fraction of badge height; the next two fractions
             * center the marker horizontally in the combined width.
             */
            const val MARKERICON_HEIGHT_DISTANCE : Double = 0.4
            const val MARKERICON_WIDTH_DISTANCE_LEFT : Double = 0.5
            const val MARKERICON_WIDTH_DISTANCE_RIGHT : Double = 0.5
            /**
             * Badge's downward offset as a fraction of its own height.
             */
            const val MARKERICON_INTERNAL_HEIGHT_DISTANCE : Double = 0.25

        }
    }
    class Reg{
        companion object {
            /**
             * Used with Regex.matches, so the whole string must consist of one or more matched
             * units because of the trailing plus.
             */
            const val EMOJ =
                "(?:[\ud83c\udf00-\ud83d\uddff]|[\ud83e\udd00-\ud83e\uddff]|[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]\ufe0f?|[\u2700-\u27bf]\ufe0f?|\u24c2\ufe0f?|[\ud83c\udde6-\ud83c\uddff]{1,2}|[\ud83c\udd70\ud83c\udd71\ud83c\udd7e\ud83c\udd7f\ud83c\udd8e\ud83c\udd91-\ud83c\udd9a]\ufe0f?|[#*0-9]\ufe0f?\u20e3|[\u2194-\u2199\u21a9-\u21aa]\ufe0f?|[\u2b05-\u2b07\u2b1b\u2b1c\u2b50\u2b55]\ufe0f?|[\u2934\u2935]\ufe0f?|[\u3030\u303d]\ufe0f?|[\u3297\u3299]\ufe0f?|[\ud83c\ude01\ud83c\ude02\ud83c\ude1a\ud83c\ude2f\ud83c\ude32-\ud83c\ude3a\ud83c\ude50\ud83c\ude51]\ufe0f?|[\u203c\u2049]\ufe0f?|[\u25aa\u25ab\u25b6\u25c0\u25fb-\u25fe]\ufe0f?|[\u00a9\u00ae]\ufe0f?|[\u2122\u2139]\ufe0f?|\ud83c\udc04\ufe0f?|\ud83c\udccf\ufe0f?|[\u231a\u231b\u2328\u23cf\u23e9-\u23f3\u23f8-\u23fa]\ufe0f?)+"
        }
    }
    class ChatScreenName{

    }

    class ABExperiment {

        class Experiment{

        }

        class Bucket{

        }

    }

}
