/*
 * Plugin entry point that wires the login system together. On enable it loads config.yml,
 * mysql.yml and locations.yml and fills missing database keys. It then calls MySQL.connect with
 * the mysql.yml values and MySQL.createTable, and registers five commands and two listeners. Those
 * classes share state through this object: the per-instance notLoggedIn list and prefix, and the
 * static loc configuration and LocationFile. On disable, players still awaiting login are kicked
 * before MySQL.disconnect is called.
 */
package de.evtero.login.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	public static File MySQLFile;
	public static FileConfiguration mySQL;
	
	public static File LocationFile;
	public static FileConfiguration loc;
	
	/**
	 * Players who joined but have not logged in or registered; EVT_LoginEvent adds them, and the
	 * login and register commands remove them.
	 */
	public ArrayList<Player> notLoggedIn = new ArrayList<>();
	
	/**
	 * Computed once when the plugin object is constructed, before onEnable runs loadConfig; a
	 * later change to Prefix does not update this value.
	 */
	public String prefix = getConfig().getString("Prefix") + "&f ";
	
	  public void onEnable() {
		  
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6Login&7] &aLoading contents"));
		  
		loadConfig();
		
		loadFiles();
		
		// setFiles must run before MySQL.connect so that every connection key has at least a
		// placeholder value.
		setFiles();
			
		MySQL.connect(mySQL.getString("Host"), mySQL.getInt("Port"), mySQL.getString("Database"), mySQL.getString("Username"), mySQL.getString("Password"));
        	
      	MySQL.createTable();
	    	      	
	    loadCommands();
	    	
	    loadEvents();
	    
	    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6Login&7] &aPlugin enabled - Version: &c" + "v" + this.getDescription().getVersion()));
	    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6Login&7] &aDeveloped by &cExampleDev"));
		  
	  }
	  
	   public void onDisable() {
		   
		// KickReason is read from config.yml without the prefix.
		for(Player p : notLoggedIn) {
			p.kickPlayer(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("KickReason")));
		}
		MySQL.disconnect();
		
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6Login&7] &aPlugin disabled"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6Login&7] &aDeveloped by &cExampleDev"));
		  
	  }
	  
	  public void loadConfig() {
			getConfig().options().copyDefaults(true);
			saveDefaultConfig();
		}
	  
	  public void loadFiles() {
		  MySQLFile = new File(getDataFolder(), "mysql.yml");
		  mySQL = YamlConfiguration.loadConfiguration(MySQLFile);
		  
		  LocationFile = new File(getDataFolder(), "locations.yml");
		  loc = YamlConfiguration.loadConfiguration(LocationFile);
	  }
	  
	  public void setFiles() {
		  if(!mySQL.contains("Host")) {
				mySQL.set("Host", "host");
		  }
		  if(!mySQL.contains("Port")) {
			    mySQL.set("Port", "port");
		  }
		  if(!mySQL.contains("Database")) {
		    	mySQL.set("Database", "database");
		  }
		  if(!mySQL.contains("Username")) {
		        mySQL.set("Username", "username");
		  }
		  if(!mySQL.contains("Password")) {
			    mySQL.set("Password", "password");
		  }
		  try {
				mySQL.save(MySQLFile);
		  } catch (IOException e) {
				e.printStackTrace();
		  }
	  }
	  
	  /**
	   * Each command name must be declared in plugin.yml, because getCommand looks it up there.
	   */
	  public void loadCommands() {
		  getCommand("Login").setExecutor(new CMD_Login(this));
		  getCommand("Register").setExecutor(new CMD_Register(this));
		  getCommand("ChangePassword").setExecutor(new CMD_ChangePassword(this));
		  getCommand("SetLoginLocation").setExecutor(new CMD_SetLoginLocation(this));
		  getCommand("SetSpawnLocation").setExecutor(new CMD_SetSpawnLocation(this));
	  }
	  
	  public void loadEvents() {
	    	Bukkit.getPluginManager().registerEvents(new EVT_LoginEvent(this), this);
	    	Bukkit.getPluginManager().registerEvents(new EVT_NotLoggedInEvents(this), this);
	  }
}
