/*
 * Static helpers for a Bukkit plugin: building and parsing space-separated location and chunk
 * strings, randomizing locations, formatting timestamps and durations as Portuguese text, clearing
 * chat with blank lines, YAML round-trips of item stacks, and rank checks against the player
 * manager's cached group weight. Apart from randomizeLocationXYZ using randomDecimal, the methods
 * hold no state and work independently. The string formats pair up: getStringFromLocation with
 * getLocationFromString, the yaw-and-pitch variants with each other, getStringFromChunk with
 * getChunkFromString, and serializeItemstack with deserializeItemstack.
 */
package net.lorrilia.global.utilities;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import net.lorrilia.global.Global;
import net.lorrilia.global.player.GlobalPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GUtils {

    /**
     * Adds 0.0 to 1.0 to each block coordinate, with a separate draw per axis; for example, block
     * x 10 with a draw of 0.3 gives 10.3. Yaw and pitch are not carried over.
     */
    public static Location randomizeLocationXYZ(Location loc){
        double x=loc.getBlockX()+randomDecimal();
        double y=loc.getBlockY()+randomDecimal();
        double z=loc.getBlockZ()+randomDecimal();
        return new Location(loc.getWorld(), x, y, z);
    }

    /**
     * nextInt(11) yields 0 to 10, so the result is a step of one tenth from 0.0 to 1.0 inclusive.
     */
    public static double randomDecimal(){
        Random r = new Random();
        int decimal = r.nextInt(11);
        return decimal/10.0;
    }

    /**
     * Expects "world x y z" separated by single spaces, as getStringFromLocation writes it. A
     * world name containing a space shifts the fields, and fewer than four fields throws
     * ArrayIndexOutOfBoundsException. An unknown world gives a location with a null world, since
     * Bukkit.getWorld returns null.
     */
    public static Location getLocationFromString(String string) {
        String[] info = string.split(" ");
        return new Location(Bukkit.getWorld(info[0]), Double.parseDouble(info[1]), Double.parseDouble(info[2]), Double.parseDouble(info[3]));
    }

    /**
     * Expects "world chunkX chunkZ" in chunk coordinates, not block coordinates, as
     * getStringFromChunk writes it. An unknown world makes getWorld return null and this call
     * throw NullPointerException.
     */
    public static Chunk getChunkFromString(String string) {
        String[] info = string.split(" ");
        return Bukkit.getWorld(info[0]).getChunkAt(Integer.parseInt(info[1]), Integer.parseInt(info[2]));
    }

    public static String getStringFromChunk(Chunk c) {
        return c.getWorld().getName() + " " + c.getX() + " " + c.getZ();
    }

    /**
     * Uses the same format as getLocationFromString, with yaw and pitch added as the fifth and
     * sixth fields.
     */
    public static Location getLocationWithYawPitchFromString(String string) {
        String[] info = string.split(" ");
        return new Location(Bukkit.getWorld(info[0]), Double.parseDouble(info[1]), Double.parseDouble(info[2]), Double.parseDouble(info[3]), Float.parseFloat(info[4]), Float.parseFloat(info[5]));
    }

    /**
     * Writes the exact double coordinates rather than block coordinates, and drops yaw and pitch.
     */
    public static String getStringFromLocation(Location location) {
        return location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ();
    }

    public static String getStringFromLocationWithYawPitch(Location location) {
        return location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ() + " " + location.getYaw() + " " + location.getPitch();
    }

    /**
     * Traces the player's line of sight up to 16 blocks, treating only air as transparent.
     */
    public static Block getTargetBlock(Player player) {
        HashSet<Material> ignore = new HashSet<>();
        ignore.add(Material.AIR);
        return player.getTargetBlock(ignore, 16);
    }

    /**
     * Changes and returns the same list. List.remove(Object) drops only the first match, so each
     * entry of toRemove removes at most one element.
     */
    public static List<Player> subtractArrayList(List<Player> list, List<Player> toRemove) {

        for (Player p : toRemove) {
            list.remove(p);
        }

        return list;
    }

    /**
     * Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.fffffffff", and the first 19 characters keep
     * the date and time to the second, dropping the fraction.
     */
    public static String getFormTimeAndDate(Timestamp ts) {
        return ts.toString().substring(0, 19);
    }

    public static String getFormTimeAndDate() {
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        return ts.toString().substring(0, 19);
    }

    /**
     * Pushes earlier messages off screen with 100 empty broadcasts.
     */
    public static void clearChatForAll() {
        for (int i = 0; i < 100; i++) {
            ChatUtils.broadcast("");
        }
    }

    public static void clearChatForPlayer(Player p) {
        for (int i = 0; i < 100; i++) {
            ChatUtils.msg(p, "");
        }
    }

    /**
     * Takes an epoch-millisecond moment and describes the time elapsed since then in the single
     * largest unit, truncated. Days are checked first and hours count total hours, so 90,000,000
     * ms elapsed gives days 1 and "1 dia", while 5,400,000 ms gives hours 1 and "1 hora". A moment
     * in the future leaves every unit zero or negative and falls through to "menos de 1 segundo".
     */
    public static String getHowmanyTimeAgo(long millis) {
        String timeFormatted = "";

        millis = System.currentTimeMillis() - millis;

        long seconds = (millis / 1000) % 60;
        long minutes = (millis / (1000 * 60)) % 60;
        long hours = millis / (1000 * 60 * 60);
        long days = millis / (1000 * 60 * 60 * 24);

        if(days>1) timeFormatted=days+" dias";
        else if(days==1) timeFormatted=days+" dia";
        else if(hours>1) timeFormatted=hours+" horas";
        else if(hours==1) timeFormatted=hours+" hora";
        else if(minutes>1) timeFormatted=minutes+" minutos";
        else if(minutes==1) timeFormatted=minutes+" minuto";
        else if(seconds>1) timeFormatted=seconds+" segundos";
        else if(seconds==1) timeFormatted=seconds+" segundo";
        else if(seconds<1) timeFormatted="menos de 1 segundo";

        return timeFormatted;
    }

    /**
     * Uses the same largest-unit wording as getHowmanyTimeAgo, but applies it to the duration
     * itself rather than to the time since a moment.
     */
    public static String millisToStringSmall(long millis) {
        String timeFormatted = "";

        long seconds = (millis / 1000) % 60;
        long minutes = (millis / (1000 * 60)) % 60;
        long hours = millis / (1000 * 60 * 60);
        long days = millis / (1000 * 60 * 60 * 24);

        if(days>1) timeFormatted=days+" dias";
        else if(days==1) timeFormatted=days+" dia";
        else if(hours>1) timeFormatted=hours+" horas";
        else if(hours==1) timeFormatted=hours+" hora";
        else if(minutes>1) timeFormatted=minutes+" minutos";
        else if(minutes==1) timeFormatted=minutes+" minuto";
        else if(seconds>1) timeFormatted=seconds+" segundos";
        else if(seconds==1) timeFormatted=seconds+" segundo";
        else if(seconds<1) timeFormatted="menos de 1 segundo";

        return timeFormatted;
    }

    /**
     * Spells out hours, minutes and seconds, leaving out parts that are zero. Hours count total
     * hours, while minutes and seconds wrap at 60. For example, 3,661,000 ms gives 1, 1 and 1, or
     * "1 hora, 1 minuto e 1 segundo", and 7,200,000 ms gives "2 horas".
     */
    public static String millisToString(long millis) {
        String timeFormatted = "";

        long seconds = (millis / 1000) % 60;
        long minutes = (millis / (1000 * 60)) % 60;
        long hours = millis / (1000 * 60 * 60);
        if(hours>1 && minutes>1 && seconds>1) timeFormatted=hours+" horas, "+minutes+" minutos e "+seconds+" segundos";
        else if(hours>1 && minutes>1 && seconds==1) timeFormatted=hours+" horas, "+minutes+" minutos e "+seconds+" segundo";
        else if(hours>1 && minutes==1 && seconds>1) timeFormatted=hours+" horas, "+minutes+" minuto e "+seconds+" segundos";
        else if(hours>1 && minutes==1 && seconds==1) timeFormatted=hours+" horas, "+minutes+" minuto e "+seconds+" segundo";
        else if(hours==1 && minutes>1 && seconds>1) timeFormatted=hours+" hora, "+minutes+" minutos e "+seconds+" segundos";
        else if(hours==1 && minutes>1 && seconds==1) timeFormatted=hours+" hora, "+minutes+" minutos e "+seconds+" segundo";
        else if(hours==1 && minutes==1 && seconds>1) timeFormatted=hours+" hora, "+minutes+" minuto e "+seconds+" segundos";
        else if(hours==1 && minutes==1 && seconds==1) timeFormatted=hours+" hora, "+minutes+" minuto e "+seconds+" segundo";
        else if(hours>1 &&  minutes<1 && seconds <1) timeFormatted=hours+" horas";
        else if(hours>1 &&  minutes>1 && seconds <1) timeFormatted=hours+" horas e "+minutes+" minutos";
        else if(hours==1 &&  minutes<1 && seconds <1) timeFormatted=hours+" hora";
        else if(hours==1 &&  minutes>1 && seconds <1) timeFormatted=hours+" hora e "+minutes+" minutos";
        // This chain covers every combination of zero, one and more than one across the three
        // units, so its assignment is the one returned. For example, 61,000 ms matches hours<1,
        // minutes==1, seconds==1 and gives "1 minuto e 1 segundo".
        if(hours>1 && minutes>1 && seconds>1) timeFormatted=hours+" horas, "+minutes+" minutos e "+seconds+" segundos";
        else if(hours>1 && minutes>1 && seconds==1) timeFormatted=hours+" horas, "+minutes+" minutos e "+seconds+" segundo";
        else if(hours>1 && minutes==1 && seconds>1) timeFormatted=hours+" horas, "+minutes+" minuto e "+seconds+" segundos";
        else if(hours>1 && minutes==1 && seconds==1) timeFormatted=hours+" horas, "+minutes+" minuto e "+seconds+" segundo";
        else if(hours==1 && minutes>1 && seconds>1) timeFormatted=hours+" hora, "+minutes+" minutos e "+seconds+" segundos";
        else if(hours==1 && minutes>1 && seconds==1) timeFormatted=hours+" hora, "+minutes+" minutos e "+seconds+" segundo";
        else if(hours==1 && minutes==1 && seconds>1) timeFormatted=hours+" hora, "+minutes+" minuto e "+seconds+" segundos";
        else if(hours==1 && minutes==1 && seconds==1) timeFormatted=hours+" hora, "+minutes+" minuto e "+seconds+" segundo";
        else if(hours>1 &&  minutes<1 && seconds <1) timeFormatted=hours+" horas";
        else if(hours>1 &&  minutes>1 && seconds <1) timeFormatted=hours+" horas e "+minutes+" minutos";
        else if(hours==1 &&  minutes<1 && seconds <1) timeFormatted=hours+" hora";
        else if(hours==1 &&  minutes>1 && seconds <1) timeFormatted=hours+" hora e "+minutes+" minutos";
        else if(hours>1 &&  minutes<1 && seconds >1) timeFormatted=hours+" horas e "+seconds+" segundos";
        else if(hours>1 &&  minutes<1 && seconds ==1) timeFormatted=hours+" horas e "+seconds+" segundo";
        else if(hours>1 &&  minutes==1 && seconds <1) timeFormatted=hours+" horas e "+minutes+" minuto";
        else if(hours==1 &&  minutes<1 && seconds >1) timeFormatted=hours+" hora e "+seconds+" segundos";
        else if(hours==1 &&  minutes<1 && seconds ==1) timeFormatted=hours+" hora e "+seconds+" segundo";
        else if(hours==1 &&  minutes==1 && seconds <1) timeFormatted=hours+" hora e "+minutes+" minuto";
        else if(hours<1 &&  minutes>1 && seconds >1) timeFormatted=minutes+" minutos e "+seconds+" segundos";
        else if(hours<1 &&  minutes>1 && seconds ==1) timeFormatted=minutes+" minutos e "+seconds+" segundo";
        else if(hours<1 &&  minutes==1 && seconds >1) timeFormatted=minutes+" minuto e "+seconds+" segundos";
        else if(hours<1 &&  minutes==1 && seconds ==1) timeFormatted=minutes+" minuto e "+seconds+" segundo";
        else if(hours<1 && minutes>1 && seconds<1) timeFormatted=minutes+" minutos";
        else if(hours<1 && minutes==1 && seconds<1) timeFormatted=minutes+" minuto";
        else if(hours<1 && minutes<1 && seconds>1) timeFormatted=seconds+" segundos";
        else if(hours<1 && minutes<1 && seconds==1) timeFormatted=seconds+" segundo";
        else if(hours<1 && minutes<1 && seconds<1) timeFormatted="menos de 1 segundo";


        return timeFormatted;
    }

    /**
     * Rescales x linearly from [in_min, in_max] to [out_min, out_max] in int arithmetic,
     * truncating toward zero. map(5, 0, 10, 0, 100) is 5*100/10 = 50, and map(3, 0, 10, 0, 5) is
     * 15/10 = 1. An x outside the input range maps outside the output range, and equal in_min and
     * in_max throw ArithmeticException.
     */
    public static int map(int x,int in_min,int in_max,int out_min,int out_max)
    {
        return (x - in_min) * (out_max - out_min) / (in_max - in_min) + out_min;
    }

    /**
     * Stores the item under key "0" of an empty YAML document so deserializeItemstack can read it
     * back from that key.
     */
    public static String serializeItemstack(ItemStack item) {
        YamlConfiguration yml = new YamlConfiguration();
        yml.set("0", item);
        return yml.saveToString();
    }

    /**
     * Returns null when the text is not valid YAML; getItemStack also yields null when key "0"
     * holds no item stack.
     */
    public static ItemStack deserializeItemstack(String serializedItem) {
        YamlConfiguration yml = new YamlConfiguration();
        try {
            yml.loadFromString(serializedItem);
        } catch (InvalidConfigurationException e) {
            return null;
        }
        return yml.getItemStack("0");
    }

    /**
     * The console always passes. A player passes only with a cached GlobalPlayer whose group
     * weight is at least rankWeight. Any other sender type fails, as does a player with no cached
     * record.
     */
    public static boolean isConsoleOrHasRank(CommandSender sender, int rankWeight) {
        if (sender instanceof ConsoleCommandSender) {
            return true;
        } else if(sender instanceof Player) {
            GlobalPlayer gp = Global.getPl().getPlayerManager().getCached((Player) sender);
            if (gp == null) {
                return false;
            }
            if (gp.getGroup().getWeight() >= rankWeight) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public static boolean hasRank(Player p, int rank) {
        GlobalPlayer gp = Global.getPl().getPlayerManager().getCached(p);
        // Inclusive threshold: a weight equal to rank passes. No cached record is denied.
        if (gp == null || gp.getGroup().getWeight() < rank) {
            return false;
        }
        return true;
    }

    /**
     * Sends 101 blank lines directly through sendMessage, one more than clearChatForPlayer, which
     * goes through ChatUtils.
     */
    public static void clearChat(Player p) {
        for (int i = 0; i < 101; i++) {
            p.sendMessage("");
        }
    }
}
