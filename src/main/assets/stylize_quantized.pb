# Placeholder for the style transfer graph, read by the TensorFlow stand-in:
# its Sigmoid output gives back the fed input.
transformer/expand/conv3/conv/Sigmoid <- input
