// Stand-in for the Minecraft server's Bukkit API: only what the plug-ins call.
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	Sign(Block block){
		super(block);
		lines = block.lines.clone();
	}

	public String getLine(int index){
		return lines[index];
	}

	public void setLine(int index, String line){
		lines[index] = line;
	}

	@Override
	public boolean update(){
		block.lines = lines.clone();
		return true;
	}
}
