package com.sysaza.base.core.auth;

import java.io.Serializable;
import java.util.List;

/**
 * The tickets the ticket endpoint issues for an access token; the first one signs the API calls.
 */
public class TicketInfo implements Serializable {

    private List<Ticket> tickets;
    /** 0 when the service is not offered in the user's area. */
    private int isInviteCode;
    private boolean hasLogoff;

    public List<Ticket> getTickets() {
        return tickets;
    }

    public int getIsInviteCode() {
        return isInviteCode;
    }

    public boolean isHasLogoff() {
        return hasLogoff;
    }

    public static class Ticket implements Serializable {
        private String ticket;

        public String getTicket() {
            return ticket;
        }
    }
}
