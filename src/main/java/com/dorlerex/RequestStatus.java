/*
 * Request states: in progress, success, failure, and an offline success.
 */
package com.dorlerex;

public enum RequestStatus {
    STATUS_REQUESTING, STATUS_SUCCESS, STATUS_FAILURE, STATUS_SUCCESS_OFFLINE
}
