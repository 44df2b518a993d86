package rj.tools.util.ui;

/**
 * The TextComponent to be used with a RegexpDialog;
 * we need it in order to distinguish between single 
 * line and multi line fields.
 */
public interface RegexpDialogTextComponent {

	public void setExpressionText(String text);
	public String getExpressionText();
	/**
	 * True makes RegexpDialog wrap the field in a scroll pane that grows vertically.
	 */
	public boolean isMultiLine();
	
}
