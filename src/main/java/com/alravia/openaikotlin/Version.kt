package com.alravia.openaikotlin

/**
 * The version of the OpenAI API.
 */
public enum class Version(public val value: String) {
    /**
     * Version 1 of the OpenAI API.
     */
    V1("v1"),
}
