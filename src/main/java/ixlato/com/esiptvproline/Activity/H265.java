package ixlato.com.esiptvproline.Activity;

/** The H.265 streams' player: the same screen as ChannelActivity, with the same extras. */
public class H265 extends ChannelActivity {
}
