/*
 * Declares SampleDataApi as an interface with no members.
 */
package com.valsaro.commerce.data.remote

interface SampleDataApi
