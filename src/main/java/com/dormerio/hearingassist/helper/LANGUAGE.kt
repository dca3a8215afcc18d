package com.dormerio.hearingassist.helper

/**
 * 语言（中/英......）.
 */
enum class LANGUAGE {
    /**
     * Declaration order sets ordinal(), so reordering these constants changes their ordinals.
     */
    ZH, // 中文
    EN; // 英语

}
