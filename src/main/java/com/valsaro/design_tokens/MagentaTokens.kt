/*
 * Holds a fixed set of Jetpack Compose design constants in one Kotlin object. The constants are
 * border tokens that pair a Color with a Dp, raw Float dimension tokens, 324 colour tokens and 27
 * typography tokens. After these come role-named border aliases and Dp values converted from the
 * Float dimensions. The object sets its properties once, in declaration order, on first access.
 * Every alias therefore reads a token declared above it. All members are val, and the only derived
 * values are the aliases and the Float-to-Dp conversions at the end.
 */
package com.valsaro.design_tokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object MagentaTokens {
    // region Border Tokens
    val borderToken1 = BorderToken(Color(0xFFF5F5F5), 2.0.dp)
    /**
     * The widths use the Double overload of dp, and across all fourteen border tokens they take
     * only two values, 1.0.dp and 2.0.dp.
     */
    val borderToken2 = BorderToken(Color(0xFFF44125), 1.0.dp)
    val borderToken3 = BorderToken(Color(0xFF949494), 1.0.dp)
    val borderToken4 = BorderToken(Color(0xFFCCCCCC), 1.0.dp)
    val borderToken5 = BorderToken(Color(0xFFF5F5F5), 1.0.dp)
    val borderToken6 = BorderToken(Color(0xFF121212), 2.0.dp)
    val borderToken7 = BorderToken(Color(0xFFD20D00), 1.0.dp)
    val borderToken8 = BorderToken(Color(0xFF6A6A6A), 1.0.dp)
    /**
     * Holds the same colour and Dp arguments as borderToken8, but as a separate literal copy. If
     * both must keep matching, edit them together.
     */
    val borderToken9 = BorderToken(Color(0xFF6A6A6A), 1.0.dp)
    val borderToken10 = BorderToken(Color(0xFF121212), 1.0.dp)
    val borderToken11 = BorderToken(Color(0xFFFFFFFF), 2.0.dp)
    val borderToken12 = BorderToken(Color(0xFF414141), 2.0.dp)
    /**
     * borderToken13 repeats borderToken6's arguments and borderToken14 repeats borderToken1's.
     * These are literal copies, not references, so each one has to be edited on its own.
     */
    val borderToken13 = BorderToken(Color(0xFF121212), 2.0.dp)
    val borderToken14 = BorderToken(Color(0xFFF5F5F5), 2.0.dp)
    // endregion
    // region Dimension Tokens
    val dimensionToken1 = 12.0f
    val dimensionToken2 = 22.0f
    val dimensionToken3 = 4.0f
    /**
     * dimensionToken4 to dimensionToken6 hold 1.0f, 2.0f and 3.0f and feed weightSizeOne to
     * weightSizeThree below.
     */
    val dimensionToken4 = 1.0f
    val dimensionToken5 = 2.0f
    val dimensionToken6 = 3.0f
    /**
     * Alias of dimensionToken5, so it holds 2.0f. It reads a property declared above it, which the
     * object's top-to-bottom initialization has already set.
     */
    val dimensionToken7 = dimensionToken5
    val dimensionToken8 = 7.0f
    val dimensionToken9 = dimensionToken3
    /**
     * Chains through dimensionToken7 back to dimensionToken5, so it is also 2.0f. Float aliases
     * copy the number at initialization and stay fixed after that.
     */
    val dimensionToken10 = dimensionToken7
    val dimensionToken11 = dimensionToken8
    val dimensionToken12 = dimensionToken9
    val dimensionToken13 = dimensionToken1
    val dimensionToken14 = 16.0f
    val dimensionToken15 = 20.0f
    val dimensionToken16 = 24.0f
    val dimensionToken17 = 28.0f
    val dimensionToken18 = 32.0f
    /**
     * Three hops back, through dimensionToken12 and dimensionToken9 to dimensionToken3, give 4.0f.
     * Changing dimensionToken3 moves dimensionToken9, 12 and 19 together.
     */
    val dimensionToken19 = dimensionToken12
    val dimensionToken20 = 40.0f
    val dimensionToken21 = 48.0f
    /**
     * 8.0f is a new literal here, not an alias. It is independent of dimensionToken8, which holds
     * 7.0f.
     */
    val dimensionToken22 = 8.0f
    val dimensionToken23 = 80.0f
    val dimensionToken24 = 96.0f
    //endregion
    // region Color Tokens
    val colorToken1 = Color(0xFFF5F5F5)
    val colorToken2 = Color(0xFFF5F5F5)
    val colorToken3 = Color(0xFFF44125)
    val colorToken4 = Color(0xFF949494)
    val colorToken5 = Color(0xFFCCCCCC)
    val colorToken6 = Color(0xFFF5F5F5)
    val colorToken7 = Color(0xFF414141)
    val colorToken8 = Color(0xFFFF52A3)
    val colorToken9 = Color(0xFF414141)
    val colorToken10 = Color(0xFFCCCCCC)
    val colorToken11 = Color(0xFFCCCCCC)
    val colorToken12 = Color(0xFFCCCCCC)
    val colorToken13 = Color(0xFFF5F5F5)
    val colorToken14 = Color(0xFFFFFFFF)
    val colorToken15 = Color(0xFF121212)
    val colorToken16 = Color(0xFF121212)
    val colorToken17 = Color(0xFFD20D00)
    val colorToken18 = Color(0xFF6A6A6A)
    val colorToken19 = Color(0xFF6A6A6A)
    val colorToken20 = Color(0xFF121212)
    val colorToken21 = Color(0xFFE6E6E6)
    val colorToken22 = Color(0xFFE20074)
    val colorToken23 = Color(0xFFF5F5F5)
    val colorToken24 = Color(0xFFCCCCCC)
    val colorToken25 = Color(0xFF6A6A6A)
    val colorToken26 = Color(0xFFCCCCCC)
    val colorToken27 = Color(0xFF121212)
    val colorToken28 = Color(0xFF121212)
    val colorToken29 = Color(0xFFFFFFFF)
    val colorToken30 = Color(0xFF000000)
    val colorToken31 = Color(0xFFF5F5F5)
    val colorToken32 = Color(0xFFE6E6E6)
    val colorToken33 = Color(0xFFCCCCCC)
    val colorToken34 = Color(0xFF949494)
    val colorToken35 = Color(0xFF6A6A6A)
    val colorToken36 = Color(0xFF414141)
    val colorToken37 = Color(0xFF1C1C1C)
    val colorToken38 = Color(0xFF121212)
    val colorToken39 = Color(0xFFFF52A3)
    val colorToken40 = Color(0xFFF6288F)
    val colorToken41 = Color(0xFFE20074)
    val colorToken42 = Color(0xFFF44125)
    val colorToken43 = Color(0xFFD20D00)
    val colorToken44 = Color(0xFF008110)
    val colorToken45 = Color(0xFF000000)
    val colorToken46 = Color(0xFFF5F5F5)
    val colorToken47 = Color(0xFF121212)
    val colorToken48 = Color(0xFF1C1C1C)
    val colorToken49 = Color(0xFFF5F5F5)
    val colorToken50 = Color(0xFFCCCCCC)
    val colorToken51 = Color(0xFFF6288F)
    val colorToken52 = Color(0xFFFF52A3)
    val colorToken53 = Color(0xFFCCCCCC)
    val colorToken54 = Color(0xFFF6288F)
    val colorToken55 = Color(0xFFF5F5F5)
    val colorToken56 = Color(0xFFFFFFFF)
    val colorToken57 = Color(0xFF000000)
    val colorToken58 = Color(0xFFFFFFFF)
    val colorToken59 = Color(0xFFF6288F)
    val colorToken60 = Color(0xFF414141)
    val colorToken61 = Color(0xFF6A6A6A)
    val colorToken62 = Color(0xFFCCCCCC)
    val colorToken63 = Color(0xFFF5F5F5)
    val colorToken64 = Color(0xFFCCCCCC)
    val colorToken65 = Color(0xFFF5F5F5)
    val colorToken66 = Color(0xFF414141)
    val colorToken67 = Color(0xFF121212)
    val colorToken68 = Color(0xFF1C1C1C)
    val colorToken69 = Color(0xFFF5F5F5)
    val colorToken70 = Color(0xFFE20074)
    val colorToken71 = Color(0xFF321800)
    val colorToken72 = Color(0xFF3D0400)
    val colorToken73 = Color(0xFF121212)
    val colorToken74 = Color(0xFFFFFFFF)
    val colorToken75 = Color(0xFFF5F5F5)
    val colorToken76 = Color(0xFFF5F5F5)
    val colorToken77 = Color(0xFFF5F5F5)
    val colorToken78 = Color(0xFFF6288F)
    val colorToken79 = Color(0xFF414141)
    val colorToken80 = Color(0xFFF5F5F5)
    val colorToken81 = Color(0xFFF5F5F5)
    val colorToken82 = Color(0xFF949494)
    val colorToken83 = Color(0xFFCCCCCC)
    val colorToken84 = Color(0xFFF5F5F5)
    val colorToken85 = Color(0xFF000000)
    val colorToken86 = Color(0xFFF5F5F5)
    val colorToken87 = Color(0xFFF5F5F5)
    val colorToken88 = Color(0xFF949494)
    val colorToken89 = Color(0xFFFFFFFF)
    val colorToken90 = Color(0xFF949494)
    val colorToken91 = Color(0xFFE20074)
    val colorToken92 = Color(0xFF414141)
    val colorToken93 = Color(0xFFFFFFFF)
    val colorToken94 = Color(0xFFCCCCCC)
    val colorToken95 = Color(0xFFFFFFFF)
    val colorToken96 = Color(0xFF121212)
    val colorToken97 = Color(0xFFF5F5F5)
    val colorToken98 = Color(0xFF000000)
    val colorToken99 = Color(0xFF770141)
    val colorToken100 = Color(0xFFF5F5F5)
    val colorToken101 = Color(0xFFCCCCCC)
    val colorToken102 = Color(0xFFF6288F)
    val colorToken103 = Color(0xFFFF52A3)
    val colorToken104 = Color(0xFFCCCCCC)
    val colorToken105 = Color(0xFFF6288F)
    val colorToken106 = Color(0xFF1C1C1C)
    val colorToken107 = Color(0xFFF5F5F5)
    val colorToken108 = Color(0xFFCCCCCC)
    val colorToken109 = Color(0xFFF5F5F5)
    val colorToken110 = Color(0xFFF5F5F5)
    val colorToken111 = Color(0xFFF5F5F5)
    val colorToken112 = Color(0xFF949494)
    val colorToken113 = Color(0xFF6A6A6A)
    val colorToken114 = Color(0xFFFF52A3)
    val colorToken115 = Color(0xFFFFFFFF)
    val colorToken116 = Color(0xFFCCCCCC)
    val colorToken117 = Color(0xFF121212)
    val colorToken118 = Color(0xFFE6E6E6)
    val colorToken119 = Color(0xFF008110)
    val colorToken120 = Color(0xFFFF52A3)
    val colorToken121 = Color(0xFFCCCCCC)
    val colorToken122 = Color(0xFFF6288F)
    val colorToken123 = Color(0xFF949494)
    val colorToken124 = Color(0xFFCCCCCC)
    val colorToken125 = Color(0xFF949494)
    val colorToken126 = Color(0xFFE20074)
    val colorToken127 = Color(0xFFCCCCCC)
    val colorToken128 = Color(0xFFFF52A3)
    val colorToken129 = Color(0xFF414141)
    val colorToken130 = Color(0xFFFFFFFF)
    val colorToken131 = Color(0xFF000000)
    val colorToken132 = Color(0xFF1C1C1C)
    val colorToken133 = Color(0xFF121212)
    val colorToken134 = Color(0xFFF8A50C)
    val colorToken135 = Color(0xFFF44125)
    val colorToken136 = Color(0xFF2DBF3B)
    val colorToken137 = Color(0xFFFFFFFF)
    val colorToken138 = Color(0xFF121212)
    val colorToken139 = Color(0xFFF5F5F5)
    val colorToken140 = Color(0xFFE6E6E6)
    val colorToken141 = Color(0xFF121212)
    val colorToken142 = Color(0xFF6A6A6A)
    val colorToken143 = Color(0xFFA7005A)
    val colorToken144 = Color(0xFFE20074)
    val colorToken145 = Color(0xFF6A6A6A)
    val colorToken146 = Color(0xFFA7005A)
    val colorToken147 = Color(0xFF121212)
    val colorToken148 = Color(0xFF000000)
    val colorToken149 = Color(0xFFFFFFFF)
    val colorToken150 = Color(0xFF000000)
    val colorToken151 = Color(0xFFE20074)
    val colorToken152 = Color(0xFFE6E6E6)
    val colorToken153 = Color(0xFF6A6A6A)
    val colorToken154 = Color(0xFF121212)
    val colorToken155 = Color(0xFF121212)
    val colorToken156 = Color(0xFF6A6A6A)
    val colorToken157 = Color(0xFF121212)
    val colorToken158 = Color(0xFFCCCCCC)
    val colorToken159 = Color(0xFFF5F5F5)
    val colorToken160 = Color(0xFFE6E6E6)
    val colorToken161 = Color(0xFF121212)
    val colorToken162 = Color(0xFFE20074)
    val colorToken163 = Color(0xFFFFF3DE)
    val colorToken164 = Color(0xFFFFEDEC)
    val colorToken165 = Color(0xFFFFFFFF)
    val colorToken166 = Color(0xFFFFFFFF)
    val colorToken167 = Color(0xFFAD590B)
    val colorToken168 = Color(0xFFD20D00)
    val colorToken169 = Color(0xFF121212)
    val colorToken170 = Color(0xFFE20074)
    val colorToken171 = Color(0xFFF5F5F5)
    val colorToken172 = Color(0xFF121212)
    /**
     * No colour token refers to another. A shared value such as 0xFF121212 has to be changed at
     * every token that repeats it.
     */
    val colorToken173 = Color(0xFF121212)
    val colorToken174 = Color(0xFF6A6A6A)
    val colorToken175 = Color(0xFF6A6A6A)
    val colorToken176 = Color(0xFF121212)
    val colorToken177 = Color(0xFFFFFFFF)
    val colorToken178 = Color(0xFF121212)
    val colorToken179 = Color(0xFF121212)
    val colorToken180 = Color(0xFF6A6A6A)
    val colorToken181 = Color(0xFF000000)
    val colorToken182 = Color(0xFF949494)
    val colorToken183 = Color(0xFFE20074)
    val colorToken184 = Color(0xFFF5F5F5)
    val colorToken185 = Color(0xFFFFFFFF)
    val colorToken186 = Color(0xFF6A6A6A)
    val colorToken187 = Color(0xFF000000)
    val colorToken188 = Color(0xFFF5F5F5)
    val colorToken189 = Color(0xFF121212)
    val colorToken190 = Color(0xFFFFFFFF)
    val colorToken191 = Color(0xFF770141)
    val colorToken192 = Color(0xFF121212)
    val colorToken193 = Color(0xFF6A6A6A)
    val colorToken194 = Color(0xFFA7005A)
    val colorToken195 = Color(0xFFE20074)
    val colorToken196 = Color(0xFF6A6A6A)
    val colorToken197 = Color(0xFFA7005A)
    val colorToken198 = Color(0xFFF5F5F5)
    val colorToken199 = Color(0xFF121212)
    val colorToken200 = Color(0xFF6A6A6A)
    val colorToken201 = Color(0xFF121212)
    val colorToken202 = Color(0xFF121212)
    val colorToken203 = Color(0xFF121212)
    val colorToken204 = Color(0xFF6A6A6A)
    val colorToken205 = Color(0xFFCCCCCC)
    val colorToken206 = Color(0xFFE20074)
    val colorToken207 = Color(0xFF121212)
    val colorToken208 = Color(0xFF6A6A6A)
    val colorToken209 = Color(0xFFF5F5F5)
    val colorToken210 = Color(0xFF6A6A6A)
    val colorToken211 = Color(0xFF2DBF3B)
    val colorToken212 = Color(0xFFE20074)
    val colorToken213 = Color(0xFF6A6A6A)
    val colorToken214 = Color(0xFF770141)
    val colorToken215 = Color(0xFF949494)
    val colorToken216 = Color(0xFF6A6A6A)
    val colorToken217 = Color(0xFF949494)
    val colorToken218 = Color(0xFFE20074)
    val colorToken219 = Color(0xFF6A6A6A)
    val colorToken220 = Color(0xFF770141)
    val colorToken221 = Color(0xFFF5F5F5)
    val colorToken222 = Color(0xFFFFFFFF)
    val colorToken223 = Color(0xFFE6E6E6)
    val colorToken224 = Color(0xFFFFFFFF)
    val colorToken225 = Color(0xFFF5F5F5)
    val colorToken226 = Color(0xFFAD590B)
    val colorToken227 = Color(0xFFD20D00)
    val colorToken228 = Color(0xFF008110)
    val colorToken229 = Color(0xFFF5F5F5)
    val colorToken230 = Color(0xFF121212)
    val colorToken231 = Color(0xFFF5F5F5)
    val colorToken232 = Color(0xFFCCCCCC)
    val colorToken233 = Color(0xFF121212)
    val colorToken234 = Color(0xFFFF52A3)
    val colorToken235 = Color(0xFFFFFFFF)
    val colorToken236 = Color(0xFFF5F5F5)
    val colorToken237 = Color(0xFFF5F5F5)
    val colorToken238 = Color(0xFF949494)
    val colorToken239 = Color(0xFFCCCCCC)
    val colorToken240 = Color(0xFFF5F5F5)
    val colorToken241 = Color(0xFFCCCCCC)
    val colorToken242 = Color(0xFFF5F5F5)
    val colorToken243 = Color(0xFFFF52A3)
    val colorToken244 = Color(0xFFCCCCCC)
    val colorToken245 = Color(0xFFFFFFFF)
    val colorToken246 = Color(0xFFFFFFFF)
    val colorToken247 = Color(0xFFE6E6E6)
    val colorToken248 = Color(0xFFF5F5F5)
    val colorToken249 = Color(0xFF949494)
    val colorToken250 = Color(0xFF121212)
    val colorToken251 = Color(0xFFFFFFFF)
    val colorToken252 = Color(0xFFFFFFFF)
    val colorToken253 = Color(0xFFCCCCCC)
    val colorToken254 = Color(0xFF121212)
    val colorToken255 = Color(0xFFF5F5F5)
    val colorToken256 = Color(0xFFCCCCCC)
    val colorToken257 = Color(0xFFCCCCCC)
    val colorToken258 = Color(0xFFCCCCCC)
    val colorToken259 = Color(0xFFF5F5F5)
    val colorToken260 = Color(0xFFCCCCCC)
    val colorToken261 = Color(0xFFF5F5F5)
    val colorToken262 = Color(0xFFF5F5F5)
    val colorToken263 = Color(0xFFCCCCCC)
    val colorToken264 = Color(0xFFCCCCCC)
    val colorToken265 = Color(0xFFFFFFFF)
    val colorToken266 = Color(0xFFCCCCCC)
    val colorToken267 = Color(0xFF121212)
    val colorToken268 = Color(0xFFCCCCCC)
    val colorToken269 = Color(0xFFCCCCCC)
    val colorToken270 = Color(0xFFFF52A3)
    val colorToken271 = Color(0xFFCCCCCC)
    val colorToken272 = Color(0xFFFFFFFF)
    val colorToken273 = Color(0xFFFFFFFF)
    val colorToken274 = Color(0xFFF6288F)
    val colorToken275 = Color(0xFFF44125)
    val colorToken276 = Color(0xFF2DBF3B)
    val colorToken277 = Color(0xFF121212)
    val colorToken278 = Color(0xFFF5F5F5)
    val colorToken279 = Color(0xFF121212)
    val colorToken280 = Color(0xFF414141)
    val colorToken281 = Color(0xFFF5F5F5)
    val colorToken282 = Color(0xFFE20074)
    val colorToken283 = Color(0xFF121212)
    val colorToken284 = Color(0xFF121212)
    val colorToken285 = Color(0xFF121212)
    val colorToken286 = Color(0xFF6A6A6A)
    val colorToken287 = Color(0xFF6A6A6A)
    val colorToken288 = Color(0xFF121212)
    val colorToken289 = Color(0xFF6A6A6A)
    val colorToken290 = Color(0xFF121212)
    val colorToken291 = Color(0xFFE20074)
    val colorToken292 = Color(0xFF6A6A6A)
    val colorToken293 = Color(0xFF121212)
    val colorToken294 = Color(0xFF1C1C1C)
    val colorToken295 = Color(0xFF770141)
    val colorToken296 = Color(0xFF121212)
    val colorToken297 = Color(0xFF6A6A6A)
    val colorToken298 = Color(0xFFF5F5F5)
    val colorToken299 = Color(0xFFFFFFFF)
    val colorToken300 = Color(0xFFFFFFFF)
    val colorToken301 = Color(0xFF6A6A6A)
    val colorToken302 = Color(0xFFF5F5F5)
    val colorToken303 = Color(0xFF121212)
    val colorToken304 = Color(0xFF414141)
    val colorToken305 = Color(0xFF6A6A6A)
    val colorToken306 = Color(0xFF414141)
    val colorToken307 = Color(0xFF121212)
    val colorToken308 = Color(0xFF6A6A6A)
    val colorToken309 = Color(0xFF121212)
    val colorToken310 = Color(0xFF121212)
    val colorToken311 = Color(0xFF6A6A6A)
    val colorToken312 = Color(0xFF121212)
    val colorToken313 = Color(0xFF121212)
    val colorToken314 = Color(0xFF6A6A6A)
    val colorToken315 = Color(0xFFF5F5F5)
    val colorToken316 = Color(0xFF414141)
    val colorToken317 = Color(0xFF6A6A6A)
    val colorToken318 = Color(0xFFE20074)
    val colorToken319 = Color(0xFF6A6A6A)
    val colorToken320 = Color(0xFF121212)
    val colorToken321 = Color(0xFF1C1C1C)
    val colorToken322 = Color(0xFF770141)
    val colorToken323 = Color(0xFFD20D00)
    val colorToken324 = Color(0xFF008110)
    // endregion
    // region Typography Tokens
    val typographyToken1 = TypographyToken("Sf pro", 16.sp, FontWeight.Normal, 20.sp)
    val typographyToken2 = TypographyToken("Sf pro", 16.sp, FontWeight.Medium, 20.sp)
    val typographyToken3 = TypographyToken("Sf pro", 14.sp, FontWeight.Normal, 18.sp)
    val typographyToken4 = TypographyToken("Sf pro", 14.sp, FontWeight.Medium, 18.sp)
    val typographyToken5 = TypographyToken("Sf pro", 12.sp, FontWeight.Normal, 16.sp)
    val typographyToken6 = TypographyToken("Sf pro", 12.sp, FontWeight.Medium, 16.sp)
    val typographyToken7 = TypographyToken("Sf pro", 18.sp, FontWeight.Normal, 22.sp)
    val typographyToken8 = TypographyToken("Sf pro", 18.sp, FontWeight.Medium, 22.sp)
    val typographyToken9 = TypographyToken("Sf pro", 11.sp, FontWeight.Normal, 14.sp)
    val typographyToken10 = TypographyToken("Sf pro", 11.sp, FontWeight.Medium, 14.sp)
    val typographyToken11 = TypographyToken("Sf pro", 20.sp, FontWeight.Normal, 24.sp)
    val typographyToken12 = TypographyToken("Sf pro", 20.sp, FontWeight.Medium, 24.sp)
    /**
     * From here on the family string changes, and sizes run 32, 28, 24, 40, 20 and 48 sp. The
     * weights come from FontWeight's fixed constants: Normal is 400, Medium 500, SemiBold 600 and
     * Bold 700.
     */
    val typographyToken13 = TypographyToken("TeleNeo", 32.sp, FontWeight.Normal, 34.sp)
    val typographyToken14 = TypographyToken("TeleNeo", 32.sp, FontWeight.SemiBold, 34.sp)
    val typographyToken15 = TypographyToken("TeleNeo", 32.sp, FontWeight.Bold, 34.sp)
    val typographyToken16 = TypographyToken("TeleNeo", 28.sp, FontWeight.SemiBold, 30.sp)
    val typographyToken17 = TypographyToken("TeleNeo", 28.sp, FontWeight.Bold, 30.sp)
    val typographyToken18 = TypographyToken("TeleNeo", 24.sp, FontWeight.SemiBold, 26.sp)
    val typographyToken19 = TypographyToken("TeleNeo", 24.sp, FontWeight.Bold, 26.sp)
    /**
     * The 40.sp entries pair with 43.sp, a gap of 3 sp. 43.sp is the only odd second value in the
     * list.
     */
    val typographyToken20 = TypographyToken("TeleNeo", 40.sp, FontWeight.Normal, 43.sp)
    val typographyToken21 = TypographyToken("TeleNeo", 40.sp, FontWeight.SemiBold, 43.sp)
    val typographyToken22 = TypographyToken("TeleNeo", 40.sp, FontWeight.Bold, 43.sp)
    val typographyToken23 = TypographyToken("TeleNeo", 20.sp, FontWeight.SemiBold, 22.sp)
    val typographyToken24 = TypographyToken("TeleNeo", 20.sp, FontWeight.Bold, 22.sp)
    val typographyToken25 = TypographyToken("TeleNeo", 48.sp, FontWeight.Medium, 50.sp)
    val typographyToken26 = TypographyToken("TeleNeo", 48.sp, FontWeight.SemiBold, 50.sp)
    val typographyToken27 = TypographyToken("TeleNeo", 48.sp, FontWeight.Bold, 50.sp)
    // endregion

    // Input and secondary borders of the default (light) and alt (dark) variants
    val defaultInputActive = borderToken6
    /**
     * Role names point at existing BorderToken instances, so defaultInputCritical is the very
     * object borderToken7 holds. Retargeting a role means naming a different token. Editing the
     * token itself changes every role that names it.
     */
    val defaultInputCritical = borderToken7
    val defaultInputDefault = borderToken8
    val defaultInputDisabled = borderToken4
    val defaultInputFilled = borderToken10
    val defaultSecondaryDefault = borderToken13
    /**
     * defaultInputDisabled and defaultSecondaryDisabled both name borderToken4. The two roles
     * share one instance, so any edit to borderToken4 changes both. Overall the default roles draw
     * on borderToken4, 6, 7, 8, 10 and 13.
     */
    val defaultSecondaryDisabled = borderToken4
    /**
     * The alt roles draw on borderToken1, 2, 3, 5, 11 and 12, a set that does not overlap with the
     * default roles' tokens.
     */
    val altInputActive = borderToken1
    val altInputCritical = borderToken2
    val altInputDefault = borderToken3
    val altInputDisabled = borderToken12
    val altInputFilled = borderToken5
    val altSecondaryDefault = borderToken11
    /**
     * Like the default pair, altInputDisabled and altSecondaryDisabled resolve to the same
     * instance, borderToken12.
     */
    val altSecondaryDisabled = borderToken12
    /**
     * Float.dp converts the raw dimension to Dp. dimensionToken3 is 4.0f, so this gives 4.dp,
     * matching the 4 in the name. The 12 and 22 variants follow from dimensionToken1 (12.0f) and
     * dimensionToken2 (22.0f). The suffixes restate those numbers, so keep them in step when a
     * source token changes.
     */
    val borderRadiusSize4 = dimensionToken3.dp
    val borderRadiusSize12 = dimensionToken1.dp
    val borderRadiusSize22 = dimensionToken2.dp
    /**
     * dimensionToken4, 5 and 6 hold 1.0f, 2.0f and 3.0f, giving 1.dp, 2.dp and 3.dp. weightSizeTwo
     * reads dimensionToken5 directly, the same 2.0f that its aliases dimensionToken7 and
     * dimensionToken10 carry.
     */
    val weightSizeOne = dimensionToken4.dp
    val weightSizeTwo = dimensionToken5.dp
    val weightSizeThree = dimensionToken6.dp
}
