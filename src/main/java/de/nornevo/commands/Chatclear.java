/*
 * Clears the visible chat for everyone by broadcasting 150 blank lines, then announces who cleared
 * it and, optionally, a one-word reason. Non-player senders need no permission and are announced
 * as System; players need manager.chatclear and also get a confirmation.
 */
package de.nornevo.commands;

import de.nornevo.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Chatclear implements CommandExecutor
{

    /**
     * Captured once when the executor is created, so later changes to what Main returns are not
     * seen here.
     */
    String rights = Main.getRights();
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	
    	if(!(sender instanceof Player)){
    		
    		// Only zero or one argument is handled for non-player senders; with more, nothing is
    		// sent and nothing is cleared.
    		if(args.length == 0){
    			
    			for(int i = 0; i < 150; i++){
    				Bukkit.broadcastMessage(" ");
    			}
    			
    			Bukkit.broadcastMessage("§cDer Chat wurde vom System geleert!");
    		}else if(args.length == 1){
    			
    			String reason = args[0];
    			
    			for(int i = 0; i < 150; i++){
    				Bukkit.broadcastMessage(" ");
    			}
    			
    			Bukkit.broadcastMessage("§cDer Chat wurde vom System wegen §4" + reason + "§c geleert!");
    			
    		}
    		
    		
    	}else{
    	
	    Player p = (Player) sender;
	    if(p.hasPermission("manager.chatclear")) {
	    	
	      if(args.length == 0){
	    	  
	    	  for (int i = 0; i < 150; i++)
	    			Bukkit.broadcastMessage(" ");
	          
	          Bukkit.broadcastMessage("§cDer Chat wurde von §a" + p.getName() + "§c geleert!");
	          p.sendMessage("§aDu hast den Chat erfolgreich geleert!");
	        
	    	  return false;
	    	  
	      }else if(args.length == 1) {

	    	  // Only the first word counts as the reason; /chatclear spam bots has two arguments
	    	  // and falls through to the usage hint below.
	    	  String reason = args[0];

	    	  for (int i = 0; i < 150; i++)
	    			Bukkit.broadcastMessage(" ");
	          
	          Bukkit.broadcastMessage("§cDer Chat wurde von §a" + p.getName() + "§c wegen §4" + reason + "§c geleert!");
	          p.sendMessage("§aDu hast den Chat erfolgreich wegen §c" + reason + " §ageleert!");

	    	  return false;

	      }else{
	      
	        p.sendMessage("§cDas hat nicht geklappt! Bitte probiere §a/chatclear oder /chatclear [Grund]");
	        
	      }
	    }else{
	      p.sendMessage(rights);
	    }
    	}
    
    	return false;
    
    }
  }
