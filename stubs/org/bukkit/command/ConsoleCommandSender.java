package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the server console as a sender: prints what it gets and keeps it. */
public class ConsoleCommandSender implements CommandSender {

    /** Every message the console got, in order. */
    public final List<String> received = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        received.add(message);
        System.out.println(message);
    }
}
