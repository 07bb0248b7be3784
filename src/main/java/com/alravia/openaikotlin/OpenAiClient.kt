package com.alravia.openaikotlin

/**
 * Client for accessing the OpenAI API.
 *
 */
public interface OpenAiClient {
    /**
     * Gets the API for accessing the OpenAI API.
     *
     */
    public val api: OpenAiApi
}
