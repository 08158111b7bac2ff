package result

/**
 * The outcome of a terms and conditions call.
 */
class ApiResult
