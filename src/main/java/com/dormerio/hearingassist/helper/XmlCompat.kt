/*
 * Parses flat XML into a tag-to-text map and uses it to pick a localized string:
 * xmlString2LocalString wraps its input in a root element, flattens it with xmlToMap and takes the
 * zh-CN or en-US child, as isZh reads the default locale.
 */
package com.dormerio.hearingassist.helper

import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import java.util.HashMap
import java.util.Locale
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * Only direct element children of the root are read, keyed by tag name with their full text
 * content; a repeated tag keeps its last value, and any parse error gives an empty map.
 */
fun xmlToMap(xml: String): Map<String, String> {
    val map = HashMap<String, String>()
    try {
        val dbf = DocumentBuilderFactory.newInstance()
        val db: DocumentBuilder = dbf.newDocumentBuilder()
        val inputStream = ByteArrayInputStream(xml.toByteArray(charset("UTF-8")))
        val doc: Document = db.parse(inputStream)
        doc.documentElement.normalize()
        val root = doc.documentElement
        val nodeList: NodeList = root.getChildNodes()
        for (i in 0 until nodeList.length) {
            val node: Node = nodeList.item(i)
            if (node.nodeType == Node.ELEMENT_NODE) {
                val element = node as Element
                map[element.nodeName] = element.textContent
            }
        }
        inputStream.close()
    } catch (e: Exception) {
        e.printStackTrace()
        return emptyMap()
    }

    return map
}

fun xmlString2LocalString(seriesName: String,localeLanguage: LANGUAGE): String{
    // Newlines are removed first; "<zh-CN>A</zh-CN><en-US>B</en-US>" gives B outside a Chinese
    // locale, and a missing tag gives an empty string.
    val map1 = xmlToMap("<root>"+seriesName.replace("\n", "")+"</root>")
    return map1[if(isZh()) "zh-CN" else "en-US"] ?: ""

}

fun isZh(): Boolean {
    val locale = Locale.getDefault().toString()
    return locale.contains("zh") || locale.contains("ZH")
}
