/*
 * Holds one non-null display language string under the property displayLangauge.
 */
package com.torroren.base.model.event

class LanguageChangedEvent(val displayLangauge: String)
