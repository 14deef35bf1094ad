/*
 * Creates an account for a player on the website's JSON user API, off the main thread. userSignup
 * first requests a nonce for the register method, then posts the username, email, nonce, display
 * name and password as a form body to the register endpoint. It tells the player in chat whether
 * the signup worked if they are online. Any exception, including an error field in the reply,
 * lands in the catch, which prints the stack trace, messages the player and logs a warning. Both
 * steps reuse the URL, connection and scanner, which are instance fields.
 */
package net.lorrilia.global.auth.wplink;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import me.gust09.vcs.utils.Log;

import net.lorrilia.global.Global;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class WPLink {
	private static String URL_BASE = "https://www.blockhaven.example/YOUR_API_PATH/";

	private URL url = null;
	private HttpURLConnection httpcon;
	private Scanner scanner = null;

	public void userSignup(String username, String email, String password) {
		Bukkit.getScheduler().runTaskAsynchronously(Global.getPl(), () -> {
			String token;

			Log.info("Starting worpress signup for user " + username);

			try {
				//-------------------- GET NONCE --------------------
				url = new URL(URL_BASE + "get_nonce/?controller=user&method=register");

				httpcon = (HttpURLConnection) url.openConnection();
				httpcon.addRequestProperty("User-Agent", "Mozilla/4.76");
				scanner = new Scanner(httpcon.getInputStream());

				String jsonStr = "";

				// An empty body aborts without messaging the player.
				if (!scanner.hasNext()){
					Log.warning("Error: Response is empty");
					return;
				}

				while (scanner.hasNext()){
					token = scanner.next();
					Log.debug(token);

					// The reply is read as whitespace-separated tokens, and only a token that both
					// starts with { and ends with } is kept, with the last such token winning.
					// This depends on the nonce reply containing no whitespace.
					if(token.startsWith("{") && token.endsWith("}")){
						jsonStr = token;
					}
				}
				scanner.close();

				// A reply that is not a JSON object throws from getAsJsonObject and goes to the
				// catch block.
				JsonObject res = new JsonParser().parse(jsonStr).getAsJsonObject();

				if(res == null) {
					Log.warning("Error: Response is not a valid JSON object");
					return;
				}

				// If the nonce field is absent, get returns null and the call throws, which is
				// also handled by the catch.
				String nonce = res.get("nonce").getAsString();
				Log.info("Got nonce: " + nonce);
				//-------------------- GET NONCE --------------------


				//-------------------- CREATE USER --------------------
				url = new URL(URL_BASE + "user/register/");

				httpcon = (HttpURLConnection) url.openConnection();
				httpcon.addRequestProperty("User-Agent", "Mozilla/4.76");
				// Os parâmetros (com a password) vão no corpo de um POST, não no URL que os logs guardam
				httpcon.setDoOutput(true);
				// Every value goes through encode, so an & or = in a password cannot split the
				// form; for example, a&b is sent as a%26b.
				httpcon.getOutputStream().write(("username=" + encode(username) + "&email=" + encode(email)
						+ "&nonce=" + encode(nonce) + "&display_name=" + encode(username) + "&user_pass=" + encode(password)).getBytes("UTF-8"));
				scanner = new Scanner(httpcon.getInputStream());

				if (!scanner.hasNext()){
					Log.warning("Error: Response is empty");
					return;
				}

				// Only the first line of the reply is parsed, unlike the token scan used for the
				// nonce.
				jsonStr = scanner.nextLine();

				res = new JsonParser().parse(jsonStr).getAsJsonObject();

				if(res == null) {
					Log.warning("Error: Response is not a valid JSON object");
					return;
				}
				if(res.has("error")) // o API respondeu com um erro (ex. utilizador ou email já existe)
					throw new IllegalStateException(res.get("error").toString());

				// Looks the player up by name, so the message reaches someone only if username
				// matches an online player's name.
				OfflinePlayer off = Bukkit.getOfflinePlayer(username);

				if(off.isOnline()){
					Player p = (Player) off;
					ChatUtils.msg(p, "&aA tua conta foi registada em www.blockhaven.example");
				}
				Log.info("Success!");
				//-------------------- CREATE USER --------------------
			} catch (Exception e) {
				e.printStackTrace();

				OfflinePlayer off = Bukkit.getOfflinePlayer(username);

				if(off.isOnline()){
					Player p = (Player) off;
					ChatUtils.msg(p, "&cNão foi possivel registar a tua conta em www.blockhaven.example");
				}
				Log.warning("There was an error trying to signup user " + username + " on worpress");
			} finally {
				// Closes whichever scanner was opened last; the nonce scanner was already closed
				// after it was read.
				if(scanner != null) scanner.close();
			}
		});
	}

	// Codifica um valor para ser usado como parâmetro do URL
	private static String encode(String value) throws UnsupportedEncodingException {
		// String.valueOf turns a null argument into the text "null" instead of throwing.
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}
}
