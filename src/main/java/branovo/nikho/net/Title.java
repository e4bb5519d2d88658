/*
 * Holds a title, an optional subtitle and three tick times, and shows them to one player through
 * sendTitle; the static action-bar call turns legacy § colour codes into chat components.
 */
package branovo.nikho.net;

import org.bukkit.entity.Player;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

/**
 * A title with its subtitle and times in ticks, and the action bar.
 */
public class Title {
	
	private String title;
	/**
	 * Empty unless set, and the three times stay 0 unless their setters are called before send.
	 */
	private String subtitle = "";
	private int fadeIn;
	private int stay;
	private int fadeOut;
	
	public Title(String title) {
		this.title = title;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public void setFadeInTime(int fadeIn) {
		this.fadeIn = fadeIn;
	}
	
	public void setStayTime(int stay) {
		this.stay = stay;
	}
	
	public void setFadeOutTime(int fadeOut) {
		this.fadeOut = fadeOut;
	}
	
	public void send(Player p) {
		p.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}
	
	public static void sendActionBar(Player p, String text) {
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
	}
}
