/*
 * Fixed tuning numbers: three style groups of Long limits, and a lookup from integer keys to Float
 * factors. Each factor equals 10^((key − 116) / 20), so each step of 20 keys down makes the value
 * ten times smaller. For example, 96 gives 0.1, 76 gives 0.01 and 56 gives 0.001.
 */
package com.dormerio.hearingassist.helper

/**
 * All three styles share the same MAX of 30.
 */
const val STYLE_1_MAX = 30L
const val STYLE_2_MAX = 30L
const val STYLE_3_MAX = 30L

/**
 * Every style uses the same DOWN range, 130 to 160. Its width of 30 equals the MAX value, and only
 * END differs between styles.
 */
const val STYLE_1_DOWN_END = 160L
const val STYLE_1_DOWN_START = 130L
/**
 * END grows by 50 from one style to the next: 260, 310, 360.
 */
const val STYLE_1_END = 260L

const val STYLE_2_DOWN_END = 160L
const val STYLE_2_DOWN_START = 130L
const val STYLE_2_END = 310L

const val STYLE_3_DOWN_END = 160L
const val STYLE_3_DOWN_START = 130L
const val STYLE_3_END = 360L

/**
 * Shared step of 10. Each END minus DOWN_END is a multiple of it: 100, 150 and 200.
 */
const val STYLE_INTERVAL = 10L

/**
 * Holds 101 entries, with every key from 100 down to 0. Key 100 gives about 0.158 and key 0 about
 * 0.00000158, a ratio of 10^5. The smallest values keep only a few significant digits. A get on a
 * key outside 0..100 returns null, so lookups must be kept in range or the null handled.
 */
val dp2VolMap =
    mapOf(
        100 to 0.15848932f,
        99 to 0.14125375f,
        98 to 0.12589253f,
        97 to 0.11220185f,
        96 to 0.1f,
        95 to 0.08912509f,
        94 to 0.07943282f,
        93 to 0.07079458f,
        92 to 0.06309573f,
        91 to 0.05623413f,
        90 to 0.05011872f,
        89 to 0.04466836f,
        88 to 0.03981072f,
        87 to 0.03548134f,
        86 to 0.03162278f,
        85 to 0.02818383f,
        84 to 0.02511886f,
        83 to 0.02238721f,
        82 to 0.01995262f,
        81 to 0.01778279f,
        80 to 0.01584893f,
        79 to 0.01412538f,
        78 to 0.01258925f,
        77 to 0.01122018f,
        76 to 0.01f,
        75 to 0.00891251f,
        74 to 0.00794328f,
        73 to 0.00707946f,
        72 to 0.00630957f,
        71 to 0.00562341f,
        70 to 0.00501187f,
        69 to 0.00446684f,
        68 to 0.00398107f,
        67 to 0.00354813f,
        66 to 0.00316228f,
        65 to 0.00281838f,
        64 to 0.00251189f,
        63 to 0.00223872f,
        62 to 0.00199526f,
        61 to 0.00177828f,
        60 to 0.00158489f,
        59 to 0.00141254f,
        58 to 0.00125893f,
        57 to 0.00112202f,
        56 to 0.001f,
        55 to 0.00089125f,
        54 to 0.00079433f,
        53 to 0.00070795f,
        52 to 0.00063096f,
        51 to 0.00056234f,
        50 to 0.00050119f,
        49 to 0.00044668f,
        48 to 0.00039811f,
        47 to 0.00035481f,
        46 to 0.00031623f,
        45 to 0.00028184f,
        44 to 0.00025119f,
        43 to 0.00022387f,
        42 to 0.00019953f,
        41 to 0.00017783f,
        40 to 0.00015849f,
        39 to 0.00014125f,
        38 to 0.00012589f,
        37 to 0.00011220f,
        36 to 0.00010000f,
        35 to 0.00008913f,
        34 to 0.00007943f,
        33 to 0.00007079f,
        32 to 0.00006310f,
        31 to 0.00005623f,
        30 to 0.00005012f,
        29 to 0.00004467f,
        28 to 0.00003981f,
        27 to 0.00003548f,
        26 to 0.00003162f,
        25 to 0.00002818f,
        24 to 0.00002512f,
        23 to 0.00002239f,
        22 to 0.00001995f,
        21 to 0.00001778f,
        20 to 0.00001585f,
        19 to 0.00001413f,
        18 to 0.00001259f,
        17 to 0.00001122f,
        16 to 0.00001000f,
        15 to 0.00000891f,
        14 to 0.00000794f,
        13 to 0.00000707f,
        12 to 0.00000630f,
        11 to 0.00000562f,
        10 to 0.00000501f,
        9 to 0.00000446f,
        8 to 0.00000398f,
        7 to 0.00000354f,
        6 to 0.00000316f,
        5 to 0.00000281f,
        4 to 0.00000251f,
        3 to 0.00000223f,
        2 to 0.00000199f,
        1 to 0.00000177f,
        0 to 0.00000158f
    )
