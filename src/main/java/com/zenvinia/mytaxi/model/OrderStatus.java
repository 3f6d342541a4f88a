/*
 * Defines the integer status codes that Order's predicates compare against, and converts the
 * server's text status into one of them.
 */
package com.zenvinia.mytaxi.model;

public class OrderStatus
{
    public static final int CANCELLED_BY_DRIVER     = 101;
    public static final int CANCELED_BY_USER        = 102;
    public static final int ACCEPTED_CHECK          = 103;
    public static final int ACCEPTED_LATER          = 104;
    public static final int DRIVER_ARRIVING         = 105;
    public static final int DRIVER_ARRIVED          = 106;
    public static final int IN_PROGRESS             = 107;
    public static final int FINISHED_NOT_RATED      = 109;
    public static final int FINISHED                = 110;
    public static final int CANCELED_DRIVER_NOT_FOUND   = 111;
    public static final int CHAIN_ORDER_COMPLETING = 112;

    /**
     * Matching is exact and case-sensitive. null and any unknown text, such as "Finished", fall
     * back to DRIVER_ARRIVING (105). "finished" maps to 109, so isRated stays false for converted
     * orders until the status is set to 110. Codes 102, 104, 110 and 111 are never returned here.
     */
    public static int getStatus(String status) {
        if (status == null) {
            return DRIVER_ARRIVING;
        } else if (status.equals("arriving")) {
            return DRIVER_ARRIVING;
        } else if (status.equals("cancelled")) {
            return CANCELLED_BY_DRIVER;
        } else if (status.equals("waiting")) {
            return ACCEPTED_CHECK;
        } else if (status.equals("in-progress")) {
            return IN_PROGRESS;
        } else if (status.equals("arrived")) {
            return OrderStatus.DRIVER_ARRIVED;
        } else if (status.equals("finished")) {
            return OrderStatus.FINISHED_NOT_RATED;
        } else if (status.equals("finishing-chain")) {
            return OrderStatus.CHAIN_ORDER_COMPLETING;
        }
        return DRIVER_ARRIVING;
    }
}
