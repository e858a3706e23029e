/*
 * Maps an integer HTTP status to the StatusCode enum: 500 and 502 through 504 all become
 * SERVER_ERROR, 0 becomes HTTP_ERROR_UNKNOWN_STATE, and any other value, such as 201 or 501,
 * becomes UNKNOWN_STATUS.
 */
package com.stripe.network

import com.stripe.proto.model.rest.StatusCode

fun Int.toStatusCode(): StatusCode =
    when (this) {
        0 -> StatusCode.HTTP_ERROR_UNKNOWN_STATE
        200 -> StatusCode.OK
        400 -> StatusCode.BAD_REQUEST
        401 -> StatusCode.UNAUTHORIZED
        402 -> StatusCode.REQUEST_FAILED
        403 -> StatusCode.FORBIDDEN
        404 -> StatusCode.NOT_FOUND
        409 -> StatusCode.CONFLICT
        429 -> StatusCode.TOO_MANY_REQUESTS
        500 -> StatusCode.SERVER_ERROR
        in 502..504 -> StatusCode.SERVER_ERROR
        else -> StatusCode.UNKNOWN_STATUS
    }
